/*
 * Drives PaywallManagerImpl's dialog flow on a plain activity. It checks what the purchase
 * callback reports and whether AdsConfig ends up subscribed. buy shows the paywall, clicks the
 * dialog's positive button, and returns the reply the callback captured, or null if the callback
 * never ran.
 */
package paywall

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import app.di2.PurchasesModule
import com.revenuecat.purchases.Purchases
import dispatchers.DefaultDispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import util.AdsConfig

@RunWith(RobolectricTestRunner::class)
class PaywallManagerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val paywall = PaywallManagerImpl(DefaultDispatchers).apply { attach(activity) }

    private fun buy(): Pair<Boolean, String>? {
        var reply: Pair<Boolean, String>? = null
        paywall.showPaywall(activity) { success, message -> reply = success to message }
        shadowOf(Looper.getMainLooper()).idle()
        // Runs the posted dialog work first, so the latest alert dialog is the paywall and its
        // positive button exists.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return reply
    }

    @Test
    fun billingAnswersUnpaidUntilATestGrantsTheEntitlement() {
        // Configures the Purchases shared instance that the paywall buys through.
        PurchasesModule.configurePurchases(activity)

        // Without the entitlement the purchase fails with this message, and the subscription stays
        // off.
        assertEquals(false to "Billing is not available", buy())
        assertFalse(AdsConfig.isSubscribed())

        Purchases.sharedInstance.grantEntitlementForTest(PaywallManagerImpl.ENTITLEMENT_ID)
        assertEquals(true to "Purchase successful", buy())
        assertTrue(AdsConfig.isSubscribed())
        // AdsConfig is static, so it is reset here and later tests start unsubscribed.
        AdsConfig.setSubscribed(false)
    }
}
