/*
 * Checks the dependency graph and the application's start. Against a server whose URL goes in
 * through a system property, it builds the main activity, its nav host and web fragment, and the
 * messaging service. It then asserts that they hold the very same singleton objects. It also
 * restarts the application with the subscription flag on and off and counts the process
 * lifecycle's observers, showing the app-open ad observer is registered only when unsubscribed.
 */
package app.di

import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.DataModule
import app.hilt.web.WebFragment
import com.velvotor.androidai.JumpstartApplication
import com.velvotor.androidai.R
import com.velvotor.androidai.features.notifications.JumpstartMessagingService
import com.velvotor.androidai.main.MainActivity
import com.velvotor.androidai.main.MainSessionNavHostFragment
import com.velvotor.androidai.main.MainViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import util.AdsConfig

@RunWith(RobolectricTestRunner::class)
class GraphTest {

    /**
     * The application Robolectric created for this test.
     */
    private val app = ApplicationProvider.getApplicationContext<JumpstartApplication>()
    private val server = StandInServer()

    @After
    fun tearDown() {
        // Clearing the URL property keeps it from reaching later tests, which build their graphs
        // anew.
        System.clearProperty(DataModule.BASE_URL_PROPERTY)
        server.shutdown()
    }

    @Test
    fun activityFragmentsViewModelAndServiceShareTheSingletons() {
        // The property is set before the activity is built, so the graph's DataModule gets this
        // server's URL.
        System.setProperty(DataModule.BASE_URL_PROPERTY, server.start())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Draining the looper lets the nav host add its web fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val navHost = activity.supportFragmentManager.findFragmentById(R.id.main_nav_host) as MainSessionNavHostFragment
        val web = navHost.childFragmentManager.fragments.filterIsInstance<WebFragment>().single()
        val service = Robolectric.buildService(JumpstartMessagingService::class.java).create().get()

        // assertSame, not equals: each pair must be one shared instance across activity, fragment
        // and service.
        assertSame(activity.appUrls, web.appUrls)
        // userApi and jumpstartConfiguration are taken as the same object here.
        assertSame(navHost.userApi, web.jumpstartConfiguration)
        assertSame(web.userRepository, service.userRepository)
        assertTrue(activity.defaultViewModelProviderFactory is HiltViewModelFactory)
        // Fails with an exception if the Hilt factory cannot build MainViewModel.
        ViewModelProvider(activity)[MainViewModel::class.java]
    }

    @Test
    fun startInitialisesTheAdSdkAndRegistersTheAppOpenAdUnlessSubscribed() {
        val lifecycle = ProcessLifecycleOwner.get().lifecycle
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(JumpstartApplication.isSdkInitialized())
        // The process lifecycle outlives each test's application, so its count is compared.
        val registered = observers()
        // Removing the app-open ad observer drops the count by one, which shows it was registered.
        lifecycle.removeObserver(app.appOpenAdManager)
        assertEquals(registered - 1, observers())

        // Starting subscribed leaves the count unchanged, so no observer is added.
        AdsConfig.setSubscribed(true)
        app.onCreate()
        assertEquals(registered - 1, observers())

        // Starting unsubscribed adds the observer back to the original count.
        AdsConfig.setSubscribed(false)
        app.onCreate()
        assertEquals(registered, observers())
        // The flag stays false, the default the other tests see.
        assertFalse(AdsConfig.isSubscribed())
    }

    /**
     * The cast is needed because observerCount is on LifecycleRegistry.
     */
    private fun observers() = (ProcessLifecycleOwner.get().lifecycle as androidx.lifecycle.LifecycleRegistry).observerCount
}
