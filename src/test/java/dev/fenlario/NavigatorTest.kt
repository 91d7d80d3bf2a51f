package dev.fenlario

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.CookieManager
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeComponentFactory
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.KotlinXJsonConverter
import dev.fenlario.core.bridge.Message
import dev.fenlario.core.config.Fenlario
import dev.fenlario.core.turbo.config.PathConfiguration
import dev.fenlario.core.turbo.errors.HttpError
import dev.fenlario.core.turbo.errors.VisitError
import dev.fenlario.core.turbo.util.Background
import dev.fenlario.core.turbo.visit.VisitAction
import dev.fenlario.core.turbo.visit.VisitOptions
import dev.fenlario.navigation.R
import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.config.registerBridgeComponents
import dev.fenlario.navigation.config.registerFragmentDestinations
import dev.fenlario.navigation.config.registerRouteDecisionHandlers
import dev.fenlario.navigation.config.setDefaultFragmentDestination
import dev.fenlario.navigation.destinations.FenlarioDestinationDeepLink
import dev.fenlario.navigation.fragments.FenlarioFragment
import dev.fenlario.navigation.fragments.FenlarioNativeInterface
import dev.fenlario.navigation.fragments.FenlarioWebBottomSheetFragment
import dev.fenlario.navigation.fragments.FenlarioWebFragment
import dev.fenlario.navigation.navigator.NavigatorConfiguration
import dev.fenlario.navigation.navigator.NavigatorHost
import dev.fenlario.navigation.routing.AppNavigationRouteDecisionHandler
import dev.fenlario.navigation.routing.BrowserTabRouteDecisionHandler
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

class TestFenlarioActivity : FenlarioActivity() {
    override fun navigatorConfigurations() = listOf(NavigatorConfiguration("main", startLocation, HOST_ID))

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = HOST_ID })
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().add(HOST_ID, NavigatorHost()).commitNow()
    }

    companion object {
        const val HOST_ID = 0x0f0e0d01
        var startLocation = ""
    }
}

@FenlarioDestinationDeepLink(uri = "fenlario://fragment/web")
class RecordingWebFragment : FenlarioWebFragment() {
    val completed = mutableListOf<String>()
    val errors = mutableListOf<VisitError>()

    override fun onVisitCompleted(location: String, completedOffline: Boolean) {
        completed += location
    }

    override fun onVisitErrorReceived(location: String, error: VisitError) {
        errors += error
        super.onVisitErrorReceived(location, error)
    }
}

@FenlarioDestinationDeepLink(uri = "fenlario://fragment/web/modal/sheet")
class SheetTestFragment : FenlarioWebBottomSheetFragment() {
    val completed = mutableListOf<String>()

    override fun onVisitCompleted(location: String, completedOffline: Boolean) {
        completed += location
    }
}

@FenlarioDestinationDeepLink(uri = "fenlario://fragment/sign_in")
class NativeTestFragment : FenlarioFragment()

class EchoComponent(name: String, delegate: BridgeDelegate) : BridgeComponent(name, delegate) {
    override fun onReceive(message: Message) {
        val text = message.data<JsonObject>()?.get("text")?.jsonPrimitive?.content
        replyTo(message.event, buildJsonObject { put("text", "$text back") })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigatorTest {
    private val server = MockWebServer()
    private lateinit var activity: TestFenlarioActivity
    private lateinit var start: String

    private val navigator get() = activity.delegate.currentNavigator!!
    private val host get() = activity.supportFragmentManager.findFragmentById(TestFenlarioActivity.HOST_ID) as NavigatorHost
    private val navController get() = host.navController
    private val current get() = host.childFragmentManager.primaryNavigationFragment

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/missing" -> MockResponse().setResponseCode(404)
                "/private" -> MockResponse().setResponseCode(401)
                else -> MockResponse().setBody("<html><body>page ${request.path}</body></html>")
            }
        }
        server.start()
        start = server.url("/").toString()
        CookieManager.getInstance().setCookie(start, "session=abc")
        Fenlario.apply {
            setDefaultFragmentDestination(RecordingWebFragment::class)
            registerFragmentDestinations(RecordingWebFragment::class, NativeTestFragment::class, SheetTestFragment::class)
            registerBridgeComponents(BridgeComponentFactory("echo", ::EchoComponent))
            registerRouteDecisionHandlers(AppNavigationRouteDecisionHandler(), BrowserTabRouteDecisionHandler())
            config.jsonConverter = KotlinXJsonConverter()
            loadPathConfiguration(ApplicationProvider.getApplicationContext(), PathConfiguration.Location(assetFilePath = "json/configuration.json"))
        }
        TestFenlarioActivity.startLocation = start
        activity = Robolectric.buildActivity(TestFenlarioActivity::class.java).setup().get()
        settle()
    }

    @After
    fun tearDown() = server.shutdown()

    /** Lets the visits' background requests finish and their results reach the main thread. */
    private fun settle() = repeat(3) {
        assertTrue(Background.awaitIdle())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun visitLoadsThePageOrReportsTheHttpError() {
        assertEquals(listOf(start), (current as RecordingWebFragment).completed)
        val load = shadowOf(navigator.session.webView).lastLoadDataWithBaseURL
        assertEquals(start, load.baseUrl)
        assertTrue(load.data.contains("page /"))
        assertEquals("session=abc", server.takeRequest().getHeader("Cookie"))

        navigator.route("/missing")
        settle()
        val missing = current as RecordingWebFragment
        assertEquals(404, (missing.errors.single() as HttpError).statusCode)
        assertEquals(View.VISIBLE, missing.requireView().findViewById<View>(R.id.fenlario_error_container).visibility)

        navigator.route("/private")
        settle()
        assertEquals(HttpError.ClientError.Unauthorized, (current as RecordingWebFragment).errors.single())
    }

    @Test
    fun routeKeepsTheSiteInTheAppAndOpensOtherSitesOutside() {
        navigator.route("https://elsewhere.example/page")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example/page", started.dataString)
        assertNull(navController.previousBackStackEntry)

        navigator.route("/users/sign_in")
        settle()
        assertEquals(server.url("/users/sign_in").toString(), (current as NativeTestFragment).location)
        assertNotNull(navController.previousBackStackEntry)

        navigator.route("/posts", VisitOptions(action = VisitAction.REPLACE))
        settle()
        assertEquals(listOf(server.url("/posts").toString()), (current as RecordingWebFragment).completed)
        assertEquals(start, navController.previousBackStackEntry?.arguments?.getString("location"))

        navigator.pop()
        settle()
        assertNull(navController.previousBackStackEntry)
        assertEquals(start, (current as RecordingWebFragment).location)
    }

    @Test
    fun sheetLocationsOpenInABottomSheetOverThePage() {
        navigator.route("/share/sheet")
        settle()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<SheetTestFragment>().single()
        assertTrue(sheet.showsDialog && sheet.dialog!!.isShowing)
        assertEquals(listOf(server.url("/share/sheet").toString()), sheet.completed)

        navigator.pop()
        settle()
        assertTrue(host.childFragmentManager.fragments.none { it is SheetTestFragment })
    }

    @Test
    fun pageMessagesReachTheirComponentAndRepliesGoBackToThePage() {
        val webView = navigator.session.webView!!
        val bridge = shadowOf(webView).getJavascriptInterface("FenlarioNative") as FenlarioNativeInterface

        bridge.postMessage("""{"id":"1","component":"echo","event":"ping","data":{"text":"hi"}}""")

        assertEquals(
            """window.Fenlario.receive({"id":"1","component":"echo","event":"ping","data":{"text":"hi back"}})""",
            shadowOf(webView).lastEvaluatedJavascript,
        )
    }
}
