/*
 * Builds the NotificationRepository through the DataModule object, reached by its INSTANCE.
 * DataModule returns a NotificationRepositoryImpl over the given UserDataSource and
 * SharedPreferences, and Preconditions rejects a null.
 */
package app.di2;

import android.content.SharedPreferences;

import remote.UserDataSource;
import repository.NotificationRepository;

import dagger.internal.Preconditions;

/**
 * Makes the NotificationRepository binding through the module function.
 */
public final class NotificationRepositoryFactory {

    private NotificationRepositoryFactory() {
    }

    public static NotificationRepository provideNotificationRepository(UserDataSource userDataSource, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNotificationRepository(userDataSource, sharedPreferences));
    }
}
