package app.di2;

import network.AppUrls;

import dagger.internal.Preconditions;

/**
 * Makes the AppUrls binding through the module function.
 */
public final class AppUrlsFactory {

    private AppUrlsFactory() {
    }

    public static AppUrls provideAppUrls(String baseUrl) {
        // The module is a Kotlin object, so no module instance is passed in.
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAppUrls(baseUrl));
    }
}
