/*
 * Builds the UserRepository through DataModule's INSTANCE, which wraps the four arguments in a
 * UserRepositoryImpl in the same order: data source, preferences, notification repository and
 * cookie delegate.
 */
package app.di2;

import android.content.SharedPreferences;

import network.CookieManagerDelegate;
import remote.UserDataSource;
import repository.NotificationRepository;
import repository.UserRepository;

import dagger.internal.Preconditions;

/**
 * Makes the UserRepository binding through the module function.
 */
public final class UserRepositoryFactory {

    private UserRepositoryFactory() {
    }

    /**
     * Preconditions.checkNotNullFromProvides throws a NullPointerException on a null module
     * result.
     */
    public static UserRepository provideUserRepository(UserDataSource userDataSource, SharedPreferences sharedPreferences, NotificationRepository notificationRepository, CookieManagerDelegate cookieManagerDelegate) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserRepository(userDataSource, sharedPreferences, notificationRepository, cookieManagerDelegate));
    }
}
