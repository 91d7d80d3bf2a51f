/*
 * Drives the bridge components end to end. For each case it launches the main screen against a
 * site started once per class and posts component messages into the page's web view. It then
 * checks the effects outside the page: toolbar items, replies sent back to the page, the push
 * tokens the server recorded, the signed-in flag, and the intents the activity started. The badge
 * case builds its component by hand with a fake notification manager, so only the count it passes
 * on is observed.
 */
package app.components

import android.content.Intent
import androidx.core.view.children
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.test.core.app.ApplicationProvider
import com.velvotor.androidai.R
import com.velvotor.androidai.http.models.ApiResult
import com.velvotor.androidai.features.video.VideoPlayerActivity
import com.velvotor.androidai.main.MainActivity
import com.velvotor.androidai.main.MainScreen
import com.velvotor.androidai.main.MainScreen.currentFragment
import com.velvotor.androidai.main.MainScreen.lastReply
import com.velvotor.androidai.main.MainScreen.location
import com.velvotor.androidai.main.MainScreen.postMessage
import com.velvotor.androidai.main.MainScreen.waitUntil
import com.velvotor.androidai.main.MainScreen.webView
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import dev.fenlario.navigation.fragments.FenlarioWebFragment
import app.hilt.web.WebFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import notifications.NotificationManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ComponentsTest {

    /**
     * Throws unless the current fragment is a FenlarioWebFragment with a navigation toolbar.
     */
    private fun MainActivity.toolbarMenu() = (currentFragment() as FenlarioWebFragment).toolbarForNavigation()!!.menu

    @Test
    fun formAndMenuButtonPutToolbarItemsThatAnswerThePage() {
        val activity = MainScreen.launch().get()
        val page = activity.webView()!!

        // A form connect carrying submitTitle adds a toolbar item with that title; single fails if
        // there is none or more than one.
        page.postMessage("form", "connect", """{"submitTitle":"Save"}""")
        val submit = activity.toolbarMenu().children.single { it.title == "Save" }
        // The disable and enable messages toggle that same item rather than adding new ones.
        page.postMessage("form", "submitDisabled")
        assertFalse(submit.isEnabled)
        page.postMessage("form", "submitEnabled")
        assertTrue(submit.isEnabled)
        // Tapping the item replies to the page on the connect message, so the reply names
        // component form and event connect.
        activity.toolbarMenu().performIdentifierAction(submit.itemId, 0)
        assertTrue(page.lastReply()!!.contains(""""component":"form","event":"connect""""))

        // A menu-button connect adds its own item titled from the message, answered the same way
        // when tapped.
        page.postMessage("menu-button", "connect", """{"title":"Share"}""")
        val button = activity.toolbarMenu().children.single { it.title == "Share" }
        activity.toolbarMenu().performIdentifierAction(button.itemId, 0)
        assertTrue(page.lastReply()!!.contains(""""component":"menu-button","event":"connect""""))
    }

    @Test
    fun versionPurchaseTokenAndSignOutComponentsAnswerThroughTheBridge() {
        val activity = MainScreen.launch().get()
        val page = activity.webView()!!

        // The version reply carries the app's version name with the build number in parentheses.
        page.postMessage("version", "getVersion")
        assertTrue(page.lastReply()!!.contains(""""data":{"version":"10.0.2 (154)"}"""))

        // The billing stand-in answers unpaid.
        page.postMessage("purchase", "restorePurchases")
        // The restore answers later, so the test polls until a purchase reply has arrived.
        activity.waitUntil { page.lastReply()!!.contains(""""component":"purchase"""") }
        assertTrue(page.lastReply()!!.contains(""""success":false"""))

        // Signed in, a token message sends the push token to the site.
        val signIn = runBlocking {
            (activity.currentFragment() as WebFragment).userRepository.signIn(StandInServer.KNOWN_EMAIL, StandInServer.KNOWN_PASSWORD)
        }
        // Only the known email and password of the test server sign in.
        assertTrue(signIn is ApiResult.Success)
        page.postMessage("notification-token", "connect")
        // Polls until the server has recorded at least one token.
        activity.waitUntil { MainScreen.server.tokens().isNotEmpty() }

        // Signing out from a page ends the session and opens the home page.
        activity.delegate.currentNavigator!!.route("${MainScreen.baseUrl}/about")
        // Moving to /about first makes the later return to home an observable change.
        activity.waitUntil { activity.location()!!.endsWith("/about") }
        activity.webView()!!.postMessage("sign-out", "signOut")
        // Sign-out ends on the home page, and the repository's stored flag reads false afterwards.
        activity.waitUntil { activity.location() == activity.appUrls.home() }
        assertFalse((activity.currentFragment() as WebFragment).userRepository.isAuthenticated)
    }

    @Test
    fun badgePassesTheCountToTheNotificationManager() {
        val activity = MainScreen.launch().get()
        val counts = mutableListOf<Int>()
        // The fake records each count it is given; fetchToken and badgeCount only satisfy the
        // interface.
        val manager = object : NotificationManager {
            override suspend fun fetchToken(): String? = null
            override fun setBadgeCount(count: Int) { counts += count }
            override val badgeCount = MutableStateFlow(0)
        }
        val badge = NotificationBadgeComponent("notification-badge", BridgeDelegate(activity.currentFragment() as WebFragment), manager)
        // An update with a count passes 3 on, while one without a count passes nothing, leaving
        // the list as just [3].
        badge.onReceive(Message("1", "notification-badge", "update", """{"count":3}"""))
        badge.onReceive(Message("2", "notification-badge", "update", """{}"""))
        assertEquals(listOf(3), counts)
    }

    @Test
    fun videoPlayerOpensThePlayerWhichLoopsAndFinishesWithoutAUrl() {
        val activity = MainScreen.launch().get()
        activity.webView()!!.postMessage("video-player", "play", """{"url":"asset:///clip.mp4","loop":true,"controls":false}""")
        // The shadow records the started intent instead of opening the player, so its extras can
        // be read.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("asset:///clip.mp4", intent.getStringExtra(VideoPlayerActivity.EXTRA_VIDEO_URL))
        // The default of true means a false result proves the extra was set to false from the
        // message's controls.
        assertFalse(intent.getBooleanExtra(VideoPlayerActivity.EXTRA_SHOW_CONTROLS, true))

        // Building the player from the recorded intent shows loop true becoming REPEAT_MODE_ONE.
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        assertEquals(Player.REPEAT_MODE_ONE, player.findViewById<PlayerView>(R.id.player_view).player!!.repeatMode)

        val noUrl = Intent(ApplicationProvider.getApplicationContext(), VideoPlayerActivity::class.java)
        // Without a video URL extra, the player finishes during create.
        assertTrue(Robolectric.buildActivity(VideoPlayerActivity::class.java, noUrl).create().get().isFinishing)
    }

    companion object {
        /**
         * The site runs once for the whole class, and every test shares it.
         */
        @BeforeClass
        @JvmStatic
        fun startSite() = MainScreen.startSite()

        @AfterClass
        @JvmStatic
        fun stopSite() = MainScreen.stopSite()
    }
}
