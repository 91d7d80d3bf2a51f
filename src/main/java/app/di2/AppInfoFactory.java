package app.di2;

import repository.UserApi;

import dagger.internal.Preconditions;

/**
 * Makes the UserApi binding through the module function.
 */
public final class AppInfoFactory {

    private AppInfoFactory() {
    }

    public static UserApi provideAppInfo(AppModule instance, String baseUrl) {
        return Preconditions.checkNotNullFromProvides(instance.provideUserApi(baseUrl));
    }
}
