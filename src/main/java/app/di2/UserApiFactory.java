package app.di2;

import repository.UserApi;

import dagger.internal.Preconditions;

/**
 * Makes the UserApi binding through the module function.
 */
public final class UserApiFactory {

    private UserApiFactory() {
    }

    public static UserApi provideUserApi(AppModule instance, String baseUrl) {
        // A null from the module throws here instead of being bound.
        return Preconditions.checkNotNullFromProvides(instance.provideUserApi(baseUrl));
    }
}
