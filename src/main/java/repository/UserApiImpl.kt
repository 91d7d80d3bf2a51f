package repository

import app.di2.NetworkModule
import com.velvotor.androidai.http.models.NavigationTabData
import kotlinx.coroutines.CancellationException
import logcat.LogPriority
import logcat.logcat
import remote.UserDataSource

/**
 * UserApi of the app appId on the site at baseUrl, asked through the app's own OkHttp/Retrofit
 * stack.
 */
class UserApiImpl(private val baseUrl: String, private val appId: String) : UserApi {

    /**
     * Off unless the system property app.signInRequired is "true": when on, every web page a
     * signed-out user opens sends them back to the root page.
     */
    override val isEnabled: Boolean = System.getProperty(SIGN_IN_REQUIRED_PROPERTY) == "true"

    /**
     * Built on first use, so constructing UserApiImpl builds no OkHttp client. The client gets the
     * app URLs derived from this baseUrl.
     */
    private val userDataSource: UserDataSource by lazy {
        val okHttpClient = NetworkModule.provideOkHttpClient(NetworkModule.provideAppUrls(baseUrl))
        NetworkModule.provideRetrofit(okHttpClient, baseUrl).create(UserDataSource::class.java)
    }

    override suspend fun navigationTabs(): List<NavigationTabData> = try {
        userDataSource.navigationTabs(appId)
    } catch (e: CancellationException) {
        // Rethrown so a cancelled caller stops, rather than carrying on with an empty list.
        throw e
    } catch (e: Exception) {
        // Any other failure (offline, a non-2xx answer, unreadable JSON) leaves the app with no
        // tabs instead of crashing.
        logcat(LogPriority.WARN) { "Navigation tabs not loaded: ${e.message}" }
        emptyList()
    }

    companion object {
        /**
         * Read once, when the object is created; setting the property later does not change that
         * instance.
         */
        const val SIGN_IN_REQUIRED_PROPERTY = "app.signInRequired"
    }
}
