/*
 * Shows an app-open ad each time the process comes to the foreground, unless the user is
 * subscribed or the app was in the background for less than 3 seconds. init registers activity
 * callbacks, which keep currentActivity up to date, and a process observer whose onStart and
 * onStop drive everything else. onStart releases any old ad and posts a load 100 ms later. loadAd
 * waits for the SDK, then creates and loads a unit, and onAdLoaded posts showAd. Dismissal or any
 * failure releases the unit, and onStop cancels all pending handler work. The loading and showing
 * flags keep two ads from overlapping.
 */
package appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AdEventListener
import app.ads.AppOpenAd
import util.AdsConfig
import com.velvotor.androidai.JumpstartApplication

class AppOpenAdManager(
    private val application: Application
) : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks, AdEventListener {

    /**
     * Holds at most one ad unit; it is replaced on each load and destroyed and nulled by
     * releaseAd.
     */
    private var adUnit: AppOpenAd? = null
    private var loading = false
    /**
     * Cleared only by onAdDismissed and onAdShowFailed; releaseAd leaves it unchanged.
     */
    private var showing = false
    private var currentActivity: Activity? = null
    /**
     * Zero means the app has not yet been backgrounded, which onStart treats as a cold start.
     */
    private var backgroundTimestamp: Long = 0
    /**
     * Runs posted loads and shows on the main thread; onStop removes everything queued here.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TAG = "AppOpenAdManager"
    }

    /**
     * Nothing loads or shows until this registers both callback sets.
     */
    fun init() {
        Log.d(TAG, "✅ Initializing AppOpenAdManager")
        application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun loadAd(activity: Activity) {
        if (loading || showing) {
            Log.d(TAG, "Already loading/showing, skipping")
            return
        }

        // Wait for SDK if not ready
        if (!JumpstartApplication.isSdkInitialized()) {
            Log.w(TAG, "⚠️ Loyal SDK not ready, retrying...")
            // Retries every 500 ms while the SDK is not initialized, until the app goes to the
            // background; the retry uses whatever activity is current then, not the one passed in.
            handler.postDelayed({ currentActivity?.let { loadAd(it) } }, 500)
            return
        }

        Log.d(TAG, "📥 LOADING App Open Ad...")
        // Set before the unit is created, so the guard above skips any re-entrant call.
        loading = true
        adUnit = AppOpenAd(
            activity,
            "ca-app-pub-0000000000000000/0000000000",
            "loyal-appopen"
        )
        // The listener is attached before load, so load results reach this manager.
        adUnit?.setListener(this)
        adUnit?.load()
    }

    private fun showAd() {
        // Fields are copied to locals so the null checks below smart-cast.
        val activity = currentActivity
        val unit = adUnit

        if (activity == null) {
            Log.e(TAG, "Cannot show - no activity")
            return
        }

        // A unit that is not ready is kept, not released.
        if (unit == null || !unit.isReady()) {
            Log.e(TAG, "Cannot show - ad not ready")
            return
        }

        if (showing) {
            Log.d(TAG, "Already showing ad")
            return
        }

        Log.d(TAG, "🎬 SHOWING App Open Ad")
        showing = true
        unit.show()
    }

    private fun releaseAd() {
        adUnit?.destroy()
        adUnit = null
        loading = false
    }

    // Activity lifecycle
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d(TAG, "Activity CREATED: ${activity.javaClass.simpleName}")
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
        Log.d(TAG, "Activity RESUMED: ${activity.javaClass.simpleName}")
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Clears the reference only if the destroyed activity is the tracked one.
        if (currentActivity == activity) {
            currentActivity = null
        }
    }

    // ProcessLifecycleOwner for app foreground/background
    override fun onStart(owner: LifecycleOwner) {
        // Example: backgrounded at 10000 ms and foregrounded at 12500 ms gives 2500, which is
        // under 3000, so the ad is skipped; foregrounded at 14000 ms gives 4000, so an ad loads.
        val timeSinceLastBackground = if (backgroundTimestamp > 0) {
            System.currentTimeMillis() - backgroundTimestamp
        } else {
            Long.MAX_VALUE
        }

        val isColdStart = backgroundTimestamp == 0L
        Log.d(TAG, "🟢 App FOREGROUND (coldStart=$isColdStart, bgTime=${timeSinceLastBackground}ms)")

        // A subscribed user gets no load at all; the previous onStop already released any unit.
        if (AdsConfig.isSubscribed()) {
            return
        }

        // Don't show if we just came back from background too quickly
        if (!isColdStart && timeSinceLastBackground < 3000) {
            Log.d(TAG, "Background time too short, skipping ad")
            return
        }

        // Reload the ad
        releaseAd()
        // After 100 ms the load uses whatever activity is current then; if there is none, nothing
        // loads until the next onStart.
        handler.postDelayed({
            val activity = currentActivity
            if (activity != null) {
                loadAd(activity)
            } else {
                Log.w(TAG, "No activity available yet")
            }
        }, 100)
    }

    override fun onStop(owner: LifecycleOwner) {
        Log.d(TAG, "🔴 App BACKGROUND")
        backgroundTimestamp = System.currentTimeMillis()
        // Pending loads and SDK retries are dropped; the next onStart schedules a new load.
        handler.removeCallbacksAndMessages(null)
        releaseAd()
    }

    // AdEventListener callbacks
    override fun onAdLoaded() {
        Log.d(TAG, "✅ AD LOADED - Now showing...")
        loading = false
        // Posting means showAd runs after this callback returns.
        handler.post { showAd() }
    }

    override fun onAdLoadFailed(adUnitIdentifier: String, error: String) {
        Log.e(TAG, "❌ AD LOAD FAILED: $error")
        loading = false
        // There is no retry; the next attempt comes only at the next onStart.
        releaseAd()
    }

    override fun onAdShowed() {
        Log.d(TAG, "📱 AD DISPLAYED")
        showing = true
    }

    override fun onAdShowFailed(error: String) {
        Log.e(TAG, "❌ AD SHOW FAILED: $error")
        showing = false
        releaseAd()
    }

    override fun onAdClicked() {
        Log.d(TAG, "👆 AD CLICKED")
    }

    override fun onAdDismissed() {
        Log.d(TAG, "👋 AD DISMISSED")
        showing = false
        // No new ad is loaded until the app returns to the foreground.
        releaseAd()
    }

    override fun onPaidEvent(revenue: Double) {
        Log.d(TAG, "💰 Revenue: $$revenue")
    }
}
