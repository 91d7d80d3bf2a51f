/*
 * Exercises AppOpenAdManager's show rules by calling its lifecycle hooks by hand and counting the
 * dialogs Robolectric reports as shown. foreground counts the dialogs that are new after onStart
 * and dismisses the latest one, so the next round starts with none showing. background calls
 * onStop and then sleeps on the real clock for the time spent away. Subscription state in
 * AdsConfig is static, so the test that sets it clears it again before it ends.
 */
package appopen

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.test.core.app.ApplicationProvider
import com.velvotor.androidai.JumpstartApplication
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import util.AdsConfig

@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {

    private val app = ApplicationProvider.getApplicationContext<JumpstartApplication>()

    init {
        // The application's own manager would show an ad too: only the one under test is left.
        ProcessLifecycleOwner.get().lifecycle.removeObserver(app.appOpenAdManager)
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val owner = ProcessLifecycleOwner.get()
    private val manager = AppOpenAdManager(app)

    private fun foreground(): Int {
        // Counting the difference keeps dialogs from earlier rounds out of the result.
        val before = ShadowDialog.getShownDialogs().size
        manager.onStart(owner)
        // Gives the posted load and show steps 200 ms of main-looper time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val shown = ShadowDialog.getShownDialogs().size - before
        // A dialog that an earlier round already dismissed is no longer showing, so it is skipped.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        return shown
    }

    private fun background(millis: Long) {
        manager.onStop(owner)
        // The manager measures the time away on the wall clock.
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsOnColdStartAndAfterThreeSecondsAwayButNotSoonerNorToSubscribers() {
        shadowOf(Looper.getMainLooper()).idle()
        // Registers the activity that the manager shows its ad over.
        manager.onActivityStarted(activity)

        assertEquals(1, foreground())
        // 1000 ms away is under the three-second threshold, so no ad shows. 3100 ms is over it, so
        // one ad shows.
        background(1000)
        assertEquals(0, foreground())
        background(3100)
        assertEquals(1, foreground())

        // While subscribed, even 3100 ms away shows nothing.
        AdsConfig.setSubscribed(true)
        background(3100)
        assertEquals(0, foreground())
        AdsConfig.setSubscribed(false)
    }

    @Test
    fun aLoadWaitingForTheSdkIsDroppedWhenTheAppGoesToTheBackground() {
        // Reads the private flag by reflection. setBoolean with a null target works only because
        // the field is static.
        val sdkReady = JumpstartApplication::class.java.getDeclaredField("sdkInitialized").apply { isAccessible = true }
        shadowOf(Looper.getMainLooper()).idle()
        manager.onActivityStarted(activity)
        // With the SDK marked not ready, the start shows nothing and the load has to wait.
        sdkReady.setBoolean(null, false)
        assertEquals(0, foreground())

        // Going to the background while the load waits must drop it. Even after the SDK turns
        // ready, 2 s of looper time brings no new dialog.
        manager.onStop(owner)
        sdkReady.setBoolean(null, true)
        val before = ShadowDialog.getShownDialogs().size
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(before, ShadowDialog.getShownDialogs().size)
    }
}
