/*
 * Checks how the web fragment routes and reacts to answers. Each test launches the main screen
 * against a site shared by the class and routes URLs through the current navigator. It waits on
 * the shown location, then inspects the error screen, the fragments created, the toolbar and the
 * previous back stack entry's location argument. The cases are a 404 error page, a signed-out 401
 * that replaces the page with the root, an auth page whose Done button follows its return path, a
 * link to another site opened outside the app, and a page opened as a bottom sheet.
 */
package app.hilt.web

import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks
import app.routing.RoutePath
import com.velvotor.androidai.R
import com.velvotor.androidai.main.MainScreen
import com.velvotor.androidai.main.MainScreen.currentFragment
import com.velvotor.androidai.main.MainScreen.location
import com.velvotor.androidai.main.MainScreen.navController
import com.velvotor.androidai.main.MainScreen.waitUntil
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {
    /**
     * An empty rule finds the Compose content inside the activity the test launches itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun unauthorizedReplacesThePageWithTheRootAndOtherErrorsShowTheErrorScreen() {
        val activity = MainScreen.launch().get()
        val navigator = activity.delegate.currentNavigator!!

        // A 404 answer shows the error screen with its message and the title followed by "(404)".
        navigator.route("${MainScreen.baseUrl}/status/404")
        activity.waitUntil { activity.location()!!.endsWith("/status/404") }
        compose.onNodeWithText(activity.getString(R.string.errorNotFound)).assertExists()
        compose.onNodeWithText(activity.getString(R.string.errorTitle) + " (404)").assertExists()

        // Signed out, the profile (a ProfileFragment) answers 401.
        val created = mutableListOf<Class<*>>()
        // Registered on the parent manager and not recursive, it records each fragment created
        // there from now on.
        activity.currentFragment()!!.parentFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) { created += f.javaClass }
        }, false)
        navigator.route("${MainScreen.baseUrl}/profile")
        // Signed out, /profile answers 401, and the screen ends on the root.
        activity.waitUntil { activity.location() == activity.appUrls.root }
        // The ProfileFragment is created first, then a WebFragment for the root page.
        assertEquals(listOf(ProfileFragment::class.java, WebFragment::class.java), created)
        // REPLACE: the profile is gone from under the root page, the 404 page lies there.
        val under = activity.navController().previousBackStackEntry?.arguments?.getString("location")
        // Compared as route paths, it is the 404 page, so the profile entry was replaced and not
        // stacked.
        assertEquals(RoutePath("/status/404"), RoutePath.parseOrNull(under!!))
        assertEquals(true, activity.currentFragment() is WebFragment)
    }

    @Test
    fun authPagesOfferDoneWhichReturnsToTheirReturnPath() {
        val activity = MainScreen.launch().get()
        // return_to=/about names the page Done should open.
        activity.delegate.currentNavigator!!.route("${MainScreen.baseUrl}/users/password/new?return_to=/about")
        activity.waitUntil { activity.location()!!.contains("/users/password/new") }
        val toolbar = (activity.currentFragment() as WebFragment).toolbarForNavigation()!!
        // Done shows only once the page has loaded, so the test polls for it.
        activity.waitUntil { toolbar.menu.findItem(R.id.doneMenuItem).isVisible }
        // Auth pages show an empty toolbar title.
        assertEquals("", toolbar.title)

        toolbar.menu.performIdentifierAction(R.id.doneMenuItem, 0)
        activity.waitUntil { activity.location() == "${MainScreen.baseUrl}/about" }
        // After Done the root lies under /about, and the auth page is not kept beneath it.
        assertEquals("${MainScreen.baseUrl}/", activity.navController().previousBackStackEntry?.arguments?.getString("location"))
    }

    @Test
    fun otherSitesOpenOutsideAndSheetsOpenOverThePage() {
        val activity = MainScreen.launch().get()
        val navigator = activity.delegate.currentNavigator!!

        // A URL on another host leaves the app as an ACTION_VIEW intent for that URL.
        navigator.route("https://elsewhere.example/page")
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://elsewhere.example/page", started.dataString)

        navigator.route("${MainScreen.baseUrl}/share/sheet")
        val fragments = activity.currentFragment()!!.parentFragmentManager
        // The sheet fragment is added asynchronously, so the test waits for it.
        activity.waitUntil { fragments.fragments.any { it is WebBottomSheetFragment } }
        assertTrue(fragments.fragments.filterIsInstance<WebBottomSheetFragment>().single().dialog!!.isShowing)
        // The root page's entry stays directly beneath the sheet.
        assertEquals("${MainScreen.baseUrl}/", activity.navController().previousBackStackEntry?.arguments?.getString("location"))
    }

    companion object {
        /**
         * The site is started once for all tests in the class and stopped after them.
         */
        @BeforeClass
        @JvmStatic
        fun startSite() = MainScreen.startSite()

        @AfterClass
        @JvmStatic
        fun stopSite() = MainScreen.stopSite()
    }
}
