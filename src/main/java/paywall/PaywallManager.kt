package paywall

import android.app.Activity

/**
 * Sells the ad-free subscription. Callbacks get (success, message) on the main thread.
 */
interface PaywallManager {
    /**
     * The activity hosts the dialog when no attached activity is live.
     */
    fun showPaywall(activity: Activity, callback: (Boolean, String) -> Unit)
    fun restorePurchases(callback: (Boolean, String) -> Unit)
}
