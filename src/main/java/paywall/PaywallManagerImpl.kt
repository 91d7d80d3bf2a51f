/*
 * Offers the subscription in a dialog, then buys it or restores it through the billing SDK's
 * shared Purchases instance. An active "premium" entitlement sets the subscribed flag in
 * AdsConfig. attach and detach hold a weak reference to the current activity. showPaywall prefers
 * that activity over the one it is passed, unless the attached one is finishing. Every result
 * passes through reply, which logs it and delivers the callback on the main dispatcher.
 */
package paywall

import android.app.Activity
import android.app.AlertDialog
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchaseCallback
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.ReceiveCustomerInfoCallback
import dispatchers.AppDispatchers
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.logDebug
import util.AdsConfig

/**
 * A plain paywall over the billing SDK: a paid answer marks the user subscribed in [AdsConfig].
 */
class PaywallManagerImpl(private val dispatchers: AppDispatchers) : PaywallManager {

    /**
     * SupervisorJob stops one failed launch from cancelling the scope, so later dialogs and
     * replies still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatchers.main())
    /**
     * A weak reference, so an activity that is never detached can still be garbage-collected once
     * it is gone.
     */
    private var attachedActivity: WeakReference<Activity>? = null

    fun attach(activity: Activity) {
        attachedActivity = WeakReference(activity)
    }

    fun detach() {
        attachedActivity = null
    }

    override fun showPaywall(activity: Activity, callback: (Boolean, String) -> Unit) {
        scope.launch {
            // If the attached activity is finishing, collected or never attached, the activity
            // passed in hosts the dialog instead.
            val host = attachedActivity?.get()?.takeUnless { it.isFinishing } ?: activity
            // Pressing back or tapping outside the dialog gives the same "Purchase cancelled"
            // reply as Not now, so the callback hears back either way.
            AlertDialog.Builder(host)
                .setTitle("Go ad-free")
                .setMessage("Subscribe to remove all ads.")
                .setPositiveButton("Subscribe") { _, _ -> purchase(host, callback) }
                .setNegativeButton("Not now") { _, _ -> reply(callback, false, "Purchase cancelled") }
                .setOnCancelListener { reply(callback, false, "Purchase cancelled") }
                .show()
        }
    }

    override fun restorePurchases(callback: (Boolean, String) -> Unit) {
        Purchases.sharedInstance.restorePurchases(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                replyEntitlement(customerInfo, callback, "Purchases restored", "No active subscription found")
            }

            override fun onError(error: PurchasesError) {
                reply(callback, false, error.message)
            }
        })
    }

    private fun purchase(activity: Activity, callback: (Boolean, String) -> Unit) {
        Purchases.sharedInstance.purchase(activity, ENTITLEMENT_ID, object : PurchaseCallback {
            override fun onCompleted(customerInfo: CustomerInfo) {
                replyEntitlement(customerInfo, callback, "Purchase successful", "Purchase not completed")
            }

            override fun onError(error: PurchasesError, userCancelled: Boolean) {
                reply(callback, false, if (userCancelled) "Purchase cancelled" else error.message)
            }
        })
    }

    /** An active entitlement marks the user subscribed and replies success with [paid]; else failure with [unpaid]. */
    private fun replyEntitlement(customerInfo: CustomerInfo, callback: (Boolean, String) -> Unit, paid: String, unpaid: String) {
        // Only the premium entitlement counts: a missing key or an inactive entitlement replies
        // failure with the unpaid message.
        if (customerInfo.entitlements.active[ENTITLEMENT_ID]?.isActive == true) {
            AdsConfig.setSubscribed(true)
            reply(callback, true, paid)
        } else {
            reply(callback, false, unpaid)
        }
    }

    private fun reply(callback: (Boolean, String) -> Unit, success: Boolean, message: String) {
        logDebug { "Paywall result: $success, $message" }
        // Launched rather than called directly, so an SDK callback arriving on any thread reaches
        // the caller on the main dispatcher.
        scope.launch { callback(success, message) }
    }

    companion object {
        const val ENTITLEMENT_ID = "premium"
    }
}
