package app.di2

import android.content.Context
import android.content.SharedPreferences
import network.CookieManagerDelegate
import remote.UserDataSource
import repository.NotificationRepository
import repository.NotificationRepositoryImpl
import repository.UserRepository
import repository.UserRepositoryImpl
import retrofit2.Retrofit

/**
 * The site's address, the app's preferences and the repositories over the API.
 */
object DataModule {

    /** System property that points the app at another site, such as the stand-in server. */
    const val BASE_URL_PROPERTY = "app.baseUrl"

    const val DEFAULT_BASE_URL = "https://velvotor.com"

    /**
     * Changing this name opens a different, empty preferences file.
     */
    const val PREFERENCES_NAME = "app_prefs"

    /**
     * The `app.baseUrl` system property when set, else the site; never with a trailing slash.
     */
    fun provideBaseUrl(): String {
        // trim makes a property of only spaces count as unset.
        val configured = System.getProperty(BASE_URL_PROPERTY)?.trim()
        // Every trailing slash is removed, not just one: a value ending in two slashes loses both.
        return (if (configured.isNullOrEmpty()) DEFAULT_BASE_URL else configured).trimEnd('/')
    }

    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun provideUserDataSource(retrofit: Retrofit): UserDataSource =
        retrofit.create(UserDataSource::class.java)

    fun provideNotificationRepository(
        userDataSource: UserDataSource,
        sharedPreferences: SharedPreferences
    ): NotificationRepository = NotificationRepositoryImpl(userDataSource, sharedPreferences)

    fun provideUserRepository(
        userDataSource: UserDataSource,
        sharedPreferences: SharedPreferences,
        notificationRepository: NotificationRepository,
        cookieManagerDelegate: CookieManagerDelegate
    ): UserRepository = UserRepositoryImpl(userDataSource, sharedPreferences, notificationRepository, cookieManagerDelegate)
}
