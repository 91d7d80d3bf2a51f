/*
 * Builds the OkHttpClient from AppUrls through the NetworkModule object's INSTANCE; no module
 * instance is passed in, and Preconditions rejects a null.
 */
package app.di2;

import network.AppUrls;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;

/**
 * Makes the OkHttpClient binding through the module function.
 */
public final class OkHttpClientFactory {

    private OkHttpClientFactory() {
    }

    public static OkHttpClient provideOkHttpClient(AppUrls appUrls) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(appUrls));
    }
}
