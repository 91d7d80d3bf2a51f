/*
 * Assembles the HTTP stack: provideAppUrls feeds provideOkHttpClient, whose client is then passed
 * into provideRetrofit. Retrofit decodes JSON with kotlinx.serialization and wraps call results
 * through NetworkResponseAdapterFactory.
 */
package app.di2

import com.haroldadmin.cnradapter.NetworkResponseAdapterFactory
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import network.AppUrls
import network.AppUrlsInterceptor
import network.DefaultAppUrls
import network.ErrorInterceptor
import network.HeaderInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * Network dependencies module
 */
object NetworkModule {

    fun provideAppUrls(baseUrl: String): AppUrls = DefaultAppUrls(baseUrl, "235")

    fun provideOkHttpClient(appUrls: AppUrls): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            // At NONE the interceptor passes traffic through without logging anything.
            level = HttpLoggingInterceptor.Level.NONE
        }
        
        // Application interceptors run in the order they are added for requests and in reverse for
        // responses. So logging, added last, sees the fully rewritten request.
        return OkHttpClient.Builder()
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(AppUrlsInterceptor(appUrls = appUrls))
            .addInterceptor(ErrorInterceptor())
            .addInterceptor(loggingInterceptor)
            .build()
    }

    private fun configureJson(builder: JsonBuilder) {
        // Lets decoding skip JSON fields that no model declares instead of throwing.
        builder.ignoreUnknownKeys = true
    }

    fun provideRetrofit(okHttpClient: OkHttpClient, baseUrl: String): Retrofit {
        // Retrofit requires a base URL ending in a slash, and relative endpoint paths resolve
        // under api/v1.
        val fullUrl = "$baseUrl/api/v1/"
        
        val json = Json { configureJson(this) }
        
        return Retrofit.Builder()
            .baseUrl(fullUrl)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .client(okHttpClient)
            .build()
    }
}
