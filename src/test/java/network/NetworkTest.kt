/*
 * Checks the OkHttp client built by NetworkModule against a MockWebServer. It covers error text
 * formatting, rewriting requests to the site, JSON and user-agent headers, sending the WebView
 * session cookie, and turning error answers into exceptions. The server starts and stops around
 * each test, and each call builds a fresh client for the server's address.
 */
package network

import android.app.Application
import android.webkit.CookieManager
import app.di2.NetworkModule
import com.velvotor.androidai.http.models.ErrorResponse
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {

    private val server = MockWebServer()
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        server.start()
        // server.url("/") ends in a slash. Trimming it keeps joined paths such as
        // "$baseUrl/api/v1/y" free of a double slash.
        baseUrl = server.url("/").toString().trimEnd('/')
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    private fun client() = NetworkModule.provideOkHttpClient(NetworkModule.provideAppUrls(baseUrl))

    @Test
    fun formattedErrorsPutsEachFieldMessageOnItsOwnLine() {
        val error = ErrorResponse("Invalid", mapOf("email" to listOf("is invalid", "is taken"), "password" to listOf("is short")))
        assertEquals("Invalid\n- email: is invalid\n- email: is taken\n- password: is short", error.formattedErrors())
        // An error with an empty message and no field errors falls back to the fixed text.
        assertEquals("No error(s) found", ErrorResponse("").formattedErrors())
    }

    @Test
    fun requestsGoToTheSiteWithJsonHeadersAndTheWebSession() {
        // Stores the session cookie in the WebView CookieManager for the site, and the client is
        // expected to send it from there.
        CookieManager.getInstance().setCookie("$baseUrl/", "_site_session=abc; Path=/")
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("{}"))

        // This request names another host, yet it reaches the mock server with its path and query
        // kept, which shows that the client rewrites it onto the site's base.
        client().newCall(Request.Builder().url("http://elsewhere.invalid/api/v1/x?a=1").build()).execute().close()
        client().newCall(Request.Builder().url("$baseUrl/api/v1/y").build()).execute().close()

        // Requests are taken in the order they were sent: the rewritten one first, then the direct
        // one.
        val rewritten = server.takeRequest()
        assertEquals("/api/v1/x?a=1", rewritten.path)
        assertEquals("application/json", rewritten.getHeader("Accept"))
        assertEquals(HeaderInterceptor.USER_AGENT, rewritten.getHeader("User-Agent"))
        // Only the session cookie set above goes out, read from the WebView cookie store.
        assertEquals("_site_session=abc", server.takeRequest().getHeader("Cookie"))
    }

    @Test
    fun errorBodyFailsTheCallWithTheFormattedErrors() {
        // A 422 whose body has the error and errors fields makes execute() throw
        // ApiErrorException, with the formatted errors as its message.
        server.enqueue(MockResponse().setResponseCode(422).setBody("""{"error":"Nope","errors":{"email":["is invalid"]}}"""))
        try {
            client().newCall(Request.Builder().url("$baseUrl/api/v1/auth").build()).execute()
            fail("expected ApiErrorException")
        } catch (e: ApiErrorException) {
            assertEquals(422, e.statusCode)
            assertEquals("Nope\n- email: is invalid", e.message)
        }
    }

    @Test
    fun otherErrorAnswersPassThrough() {
        server.enqueue(MockResponse().setResponseCode(404).setBody("<html>missing</html>"))
        // A 404 whose body is not in that JSON error form comes back as a normal response, and use
        // closes it.
        client().newCall(Request.Builder().url("$baseUrl/status/404").build()).execute().use {
            assertEquals(404, it.code)
            assertTrue(it.body!!.string().contains("missing"))
        }
    }
}
