/*
 * Builds Retrofit from the OkHttpClient and the base URL through the NetworkModule object's
 * INSTANCE; Preconditions turns a null result into a NullPointerException.
 */
package app.di2;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;

/**
 * Makes the Retrofit binding through the module function.
 */
public final class RetrofitFactory {

    private RetrofitFactory() {
    }

    public static Retrofit provideRetrofit(OkHttpClient okHttpClient, String baseUrl) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(okHttpClient, baseUrl));
    }
}
