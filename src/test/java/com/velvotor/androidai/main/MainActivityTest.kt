/*
 * Runs MainActivity against the site that MainScreen starts once per class, and checks start-page
 * loading, intent routing, tabs, the notification permission flow and banner ad timing. Each test
 * launches through MainScreen.launch, which returns only once a WebView exists. Tests then use
 * waitUntil to let background work and the main looper settle before reading the location argument
 * on the nav back stack. The banner tests step Robolectric's paused main looper with idleFor, so
 * their timings are looper time. AdsConfig and BannerAdView.noFillForTest are static, and each
 * test that changes them sets them back.
 */
package com.velvotor.androidai.main

import ads.BannerAdView
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.hilt.web.WebFragment
import com.velvotor.androidai.R
import com.velvotor.androidai.main.MainScreen.currentFragment
import com.velvotor.androidai.main.MainScreen.location
import com.velvotor.androidai.main.MainScreen.navController
import com.velvotor.androidai.main.MainScreen.waitUntil
import com.velvotor.androidai.main.MainScreen.webView
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.AdsConfig

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun startPageOpensThroughTheNavigator() {
        val activity = MainScreen.launch().get()
        // The page is loaded as data with a base URL, so a non-null last load means the start page
        // has reached the WebView.
        activity.waitUntil { shadowOf(activity.webView()).lastLoadDataWithBaseURL != null }
        assertTrue(activity.currentFragment() is WebFragment)
        assertEquals(activity.appUrls.startUrl(), activity.location())
        assertTrue(shadowOf(activity.webView()).lastLoadDataWithBaseURL.data.contains("<h1>Home</h1>"))
    }

    @Test
    fun notificationIntentRoutesToItsUrl() {
        // The intent carries a url extra and a messaging id, the same extras a tapped notification
        // carries.
        val url = "${MainScreen.baseUrl}/about"
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("url", url)
            .putExtra("google.message_id", "message-1")
        val activity = MainScreen.launch(intent).get()
        activity.waitUntil { activity.location() == url }
        // The URL opens over the start page, so the entry below it on the back stack holds the
        // site root as its location.
        assertEquals("${MainScreen.baseUrl}/", activity.navController().previousBackStackEntry?.arguments?.getString("location"))
    }

    @Test
    fun tabsShowSelectRouteAndHideOnADetailPage() {
        val activity = MainScreen.launch().get()
        val bottomNav = activity.findViewById<View>(R.id.bottomNavCompose)
        // Waits for the tab bar to turn visible before asserting on its items.
        activity.waitUntil { bottomNav.visibility == View.VISIBLE }
        compose.onNodeWithText("Home").assertIsSelected()
        // About starts unselected, and clicking it routes to /about.
        compose.onNodeWithText("About").assertIsNotSelected().performClick()

        activity.waitUntil { activity.location() == "${MainScreen.baseUrl}/about" }
        // A page opened from it lies over it: a detail page, without tabs.
        activity.delegate.currentNavigator!!.route("${MainScreen.baseUrl}/status/200")
        activity.waitUntil { activity.location()!!.endsWith("/status/200") }
        // A detail page hides the tab bar with GONE, not INVISIBLE.
        assertEquals(View.GONE, bottomNav.visibility)

        // System back returns to the page under it, not out of the app.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.waitUntil { activity.location() == "${MainScreen.baseUrl}/about" }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun deniedNotificationsOfferTheAppSettings() {
        val activity = MainScreen.launch().get()
        // Launch asks for POST_NOTIFICATIONS, and the shadow keeps that request so the test can
        // answer it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // Denies the request by passing its own code and permission list back into the activity's
        // result callback.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // A condition that is already true still makes one pass of waitUntil, which runs the
        // main-looper work posted by the denial.
        activity.waitUntil { true }

        val settings = ArrayList<View>()
        activity.window.decorView.findViewsWithText(settings, activity.getString(R.string.settings), View.FIND_VIEWS_WITH_TEXT)
        // single() fails unless exactly one view shows the settings text. Clicking that view must
        // start the app details settings screen.
        settings.single().performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun bannerShowsAfterThreeSecondsAndGoesWhileSubscribed() {
        val activity = MainScreen.launch().get()
        val container = activity.findViewById<ViewGroup>(R.id.adContainer)
        // At 2900 ms the container is still hidden. After 200 ms more, 3100 ms in all, it is
        // visible, so the banner appears between the two.
        idleFor(2_900)
        assertEquals(View.GONE, container.visibility)
        idleFor(200)
        assertEquals(View.VISIBLE, container.visibility)

        AdsConfig.setSubscribed(true)
        // idleFor(0) runs only tasks already due, so the subscription change takes effect without
        // advancing time.
        idleFor(0)
        assertEquals(View.GONE, container.visibility)
        // While subscribed, the banner's views are removed and not just hidden.
        assertEquals(0, container.childCount)
        AdsConfig.setSubscribed(false)
        idleFor(0)
        assertEquals(View.VISIBLE, container.visibility)
    }

    @Test
    fun noFillHidesTheBannerAndRetriesAfterAMinute() {
        // Set before launch, so the first banner load fails with "No fill".
        BannerAdView.noFillForTest = true
        val activity = MainScreen.launch().get()
        val container = activity.findViewById<ViewGroup>(R.id.adContainer)
        idleFor(3_100)
        BannerAdView.noFillForTest = false
        // The first load fails at about 3.1 s, and the flag is cleared so the retry can fill. The
        // container is still hidden at 62.1 s and visible at 64.1 s, which puts the retry about a
        // minute after the failure.
        idleFor(59_000)
        assertEquals(View.GONE, container.visibility)
        idleFor(2_000)
        assertEquals(View.VISIBLE, container.visibility)
    }

    /**
     * Advances the paused main looper by the given time, running each task that falls due along
     * the way.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    companion object {
        // The site is started once for the class, before any activity is built, so every launch
        // reads its address.
        @BeforeClass
        @JvmStatic
        fun startSite() = MainScreen.startSite()

        @AfterClass
        @JvmStatic
        fun stopSite() = MainScreen.stopSite()
    }
}
