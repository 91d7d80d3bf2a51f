/*
 * Checks UserRepositoryImpl and NotificationRepositoryImpl against a StandInServer through the
 * Retrofit and OkHttp setup from NetworkModule. It covers sign-in, sign-out, the error messages,
 * sharing the session cookie with the WebView cookie store, and registering the device token.
 * newRepository wires both repositories over one data source and one SharedPreferences file, so a
 * second repository built in the same test reads the state the first one saved. The server starts
 * and stops around each test.
 */
package repository

import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.di2.NetworkModule
import com.velvotor.androidai.http.models.ApiResult
import kotlinx.coroutines.runBlocking
import network.CookieManagerDelegateImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import remote.UserDataSource
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserRepositoryTest {

    private val server = StandInServer()
    private lateinit var baseUrl: String
    private lateinit var notifications: NotificationRepository
    private lateinit var users: UserRepository

    @Before
    fun setUp() {
        baseUrl = server.start()
        users = newRepository()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * Also replaces notifications, so that field always holds the notification repository of the
     * user repository built last.
     */
    private fun newRepository(): UserRepository {
        // Every repository uses the same preferences file, which is how a new one sees an earlier
        // sign-in.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("test", Context.MODE_PRIVATE)
        val retrofit = NetworkModule.provideRetrofit(NetworkModule.provideOkHttpClient(NetworkModule.provideAppUrls(baseUrl)), baseUrl)
        val dataSource = retrofit.create(UserDataSource::class.java)
        notifications = NotificationRepositoryImpl(dataSource, prefs)
        return UserRepositoryImpl(dataSource, prefs, notifications, CookieManagerDelegateImpl(baseUrl))
    }

    /**
     * Casts without checking, so it throws on a Success result. It is used only where an error is
     * expected.
     */
    private fun errorMessage(result: ApiResult) = (result as ApiResult.Error).throwable?.message

    @Test
    fun signInWithGoodCredentialsSharesTheSessionWithTheWebViews() = runBlocking<Unit> {
        assertEquals(ApiResult.Success, users.signIn(StandInServer.KNOWN_EMAIL, StandInServer.KNOWN_PASSWORD))

        assertTrue(users.isAuthenticated)
        // A freshly built repository is authenticated too, so the sign-in is kept in preferences
        // and not only in memory.
        assertTrue(newRepository().isAuthenticated)
        // The session cookie lands in the WebView CookieManager under the site URL.
        assertTrue(CookieManager.getInstance().getCookie(baseUrl)!!.startsWith("${StandInServer.SESSION_COOKIE}="))
        assertEquals(ApiResult.Success, notifications.sendToken("token-1"))
        assertEquals(listOf("token-1"), server.tokens())
    }

    @Test
    fun wrongCredentialsGiveTheServersFormattedErrors() = runBlocking<Unit> {
        val result = users.signIn("nobody", "")

        assertEquals("Invalid email or password.\n- email: is invalid\n- password: can't be blank", errorMessage(result))
        assertFalse(users.isAuthenticated)
        // A failed sign-in leaves no cookie for the site.
        assertNull(CookieManager.getInstance().getCookie(baseUrl))
    }

    @Test
    fun signOutClearsTheSession() = runBlocking<Unit> {
        users.signIn(StandInServer.KNOWN_EMAIL, StandInServer.KNOWN_PASSWORD)
        notifications.sendToken("token-1")

        assertEquals(ApiResult.Success, users.signOut())

        assertFalse(users.isAuthenticated)
        assertNull(CookieManager.getInstance().getCookie(baseUrl))
        // Sign-out ends the session on the server and removes the token registered there.
        assertEquals(0, server.sessionCount())
        assertTrue(server.tokens().isEmpty())
        // A second sign-out fails with the not-signed-in message.
        assertEquals("You are not signed in.", errorMessage(users.signOut()))
    }

    @Test
    fun signInRegistersTheDevicesTokenWithTheNewSession() = runBlocking<Unit> {
        // Sending a token before sign-in fails, yet the token is not lost: the sign-in below
        // registers token-2.
        assertEquals("You are not signed in.", errorMessage(notifications.sendToken("token-2")))

        users.signIn(StandInServer.KNOWN_EMAIL, StandInServer.KNOWN_PASSWORD)

        assertEquals(listOf("token-2"), server.tokens())
    }

    @Test
    fun navigationTabsComeFromTheSite() = runBlocking<Unit> {
        // A site address that can't be reached gives an empty list of tabs rather than an
        // exception.
        assertEquals(listOf("/", "/about"), UserApiImpl(baseUrl, "235").navigationTabs().map { it.path })
        assertEquals(emptyList<Any>(), UserApiImpl("http://127.0.0.1:1", "235").navigationTabs())
    }
}
