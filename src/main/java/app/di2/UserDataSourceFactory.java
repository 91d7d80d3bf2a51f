/*
 * Creates the UserDataSource as a Retrofit proxy over its interface, through DataModule's
 * INSTANCE; Preconditions throws a NullPointerException if the module returns null.
 */
package app.di2;

import remote.UserDataSource;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;

/**
 * Makes the UserDataSource binding through the module function.
 */
public final class UserDataSourceFactory {

    private UserDataSourceFactory() {
    }

    public static UserDataSource provideUserDataSource(Retrofit retrofit) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideUserDataSource(retrofit));
    }
}
