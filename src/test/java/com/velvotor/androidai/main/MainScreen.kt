/*
 * Helpers shared by the screen tests: they run the site, launch MainActivity, and read navigation,
 * fragment and WebView state out of it. startSite has to run before launch, because it publishes
 * the site's address through the app.baseUrl property, and stopSite undoes both of those steps.
 * launch and the tests rely on waitUntil, which alternates between draining background work and
 * the main looper until a condition holds or five seconds pass.
 */
package com.velvotor.androidai.main

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.velvotor.androidai.R
import dev.fenlario.core.turbo.util.Background
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInServer

/** The main screen on the stand-in site, for the screen and component tests. */
object MainScreen {
    /**
     * Set by startSite. Reading either field before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var server: StandInServer
    lateinit var baseUrl: String

    /** Starts the site and points the app at it; from @BeforeClass, before the app is created. */
    fun startSite() {
        server = StandInServer()
        baseUrl = server.start()
        System.setProperty("app.baseUrl", baseUrl)
    }

    fun stopSite() {
        server.shutdown()
        System.clearProperty("app.baseUrl")
    }

    fun launch(intent: Intent? = null): ActivityController<MainActivity> {
        val controller = if (intent == null) {
            Robolectric.buildActivity(MainActivity::class.java)
        } else {
            Robolectric.buildActivity(MainActivity::class.java, intent)
        }
        controller.setup()
        // Returns only once the navigator has a session WebView, so callers can use webView() at
        // once.
        controller.get().waitUntil { controller.get().webView() != null }
        return controller
    }

    /** Lets background work and the main looper run until [condition] holds (5 s at most). */
    fun MainActivity.waitUntil(condition: () -> Boolean) {
        // The deadline is on the wall clock and is checked after each pass.
        val deadline = System.currentTimeMillis() + 5_000
        while (true) {
            // Background work drains first and the main looper second, so results that background
            // work posts to the main thread run in the same pass.
            Background.awaitIdle()
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // The deadline is checked only after the condition, so a condition met on the last
            // pass still returns. A timeout fails with the activity's title in the message.
            assertTrue("timed out on $title", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    fun MainActivity.navController(): NavController = Navigation.findNavController(this, R.id.main_nav_host)

    /**
     * The current page is the location argument of the top back stack entry. This returns null
     * when there is no entry or no argument.
     */
    fun MainActivity.location(): String? = navController().currentBackStackEntry?.arguments?.getString("location")

    fun MainActivity.currentFragment(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.main_nav_host)?.childFragmentManager?.primaryNavigationFragment

    fun MainActivity.webView(): WebView? = delegate.currentNavigator?.session?.webView

    /** Posts a bridge message as the page's script does. */
    fun WebView.postMessage(component: String, event: String, data: String = "{}") {
        // Finds postMessage by reflection on the object registered as FenlarioNative and passes it
        // a JSON envelope with id 1. data is inserted unquoted, so it must already be valid JSON.
        val bridge = shadowOf(this).getJavascriptInterface("FenlarioNative")
        bridge.javaClass.getMethod("postMessage", String::class.java)
            .invoke(bridge, """{"id":"1","component":"$component","event":"$event","data":$data}""")
    }

    /**
     * Returns the last script evaluated in this WebView, or null if none has been evaluated.
     */
    fun WebView.lastReply(): String? = shadowOf(this).lastEvaluatedJavascript
}
