package dev.fenlario

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import dev.fenlario.core.turbo.config.PathConfiguration
import dev.fenlario.core.turbo.util.Background
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PathConfigurationTest {
    private val server = MockWebServer()
    private val configuration = PathConfiguration()

    @After
    fun tearDown() = server.shutdown()

    private fun load(remote: Boolean) = configuration.load(
        ApplicationProvider.getApplicationContext(),
        PathConfiguration.Location("json/configuration.json", if (remote) server.url("/configuration.json").toString() else null),
        PathConfiguration.LoaderOptions(mapOf("Cookie" to "session=1")),
    )

    @Test
    fun bundledRulesPickTheDestination() {
        load(remote = false)
        assertEquals("fenlario://fragment/sign_in", configuration.properties("https://site.example/users/sign_in").uri)
        assertEquals("fenlario://fragment/web/profile", configuration.properties("/profile").uri)
        assertEquals("fenlario://fragment/web/modal", configuration.properties("https://site.example/posts/new?draft=1").uri)
        assertEquals("modal", configuration.properties("/posts/1/edit").context)
        assertEquals("fenlario://fragment/web/modal/sheet", configuration.properties("/share/sheet").uri)
        assertEquals("fenlario://fragment/web", configuration.properties("https://site.example/posts/1").uri)
        assertEquals("default", configuration.properties("/posts").context)
    }

    @Test
    fun serverCopyFetchedWithTheHeadersReplacesTheBundledRules() {
        server.enqueue(MockResponse().setBody("""{"rules":[{"patterns":["/posts"],"properties":{"uri":"fenlario://fragment/web/modal","presentation":"replace"}}]}"""))
        load(remote = true)
        assertEquals("fenlario://fragment/sign_in", configuration.properties("/users/sign_in").uri)

        assertTrue(Background.awaitIdle())
        assertEquals("session=1", server.takeRequest().getHeader("Cookie"))
        assertEquals("fenlario://fragment/web/modal", configuration.properties("/posts").uri)
        assertEquals("replace", configuration.properties("/posts").presentation)
        assertNull(configuration.properties("/users/sign_in").uri)
    }

    @Test
    fun failedServerCopyKeepsTheBundledRules() {
        server.enqueue(MockResponse().setResponseCode(500))
        load(remote = true)

        assertTrue(Background.awaitIdle())
        assertEquals("fenlario://fragment/sign_in", configuration.properties("/users/sign_in").uri)
    }
}
