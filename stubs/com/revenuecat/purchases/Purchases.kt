// Stand-in for the RevenueCat Purchases SDK (billing cannot be had here): answers unpaid; only a test's own grantEntitlementForTest call makes it answer paid.
package com.revenuecat.purchases

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    private val activeEntitlements = mutableSetOf<String>()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * A purchase: completes with the entitlement only when a test granted it; else the store
     * answers that billing is unavailable.
     */
    fun purchase(activity: Activity, entitlementId: String, callback: PurchaseCallback) {
        mainHandler.post {
            if (entitlementId in activeEntitlements) {
                callback.onCompleted(customerInfo())
            } else {
                callback.onError(PurchasesError(PurchasesErrorCode.PurchaseNotAllowedError, "Billing is not available"), false)
            }
        }
    }

    fun restorePurchases(callback: ReceiveCustomerInfoCallback) {
        mainHandler.post { callback.onReceived(customerInfo()) }
    }

    /** For tests only: the store answers paid for this entitlement from now on. */
    fun grantEntitlementForTest(entitlementId: String) {
        activeEntitlements += entitlementId
    }

    private fun customerInfo() = CustomerInfo(
        EntitlementInfos(activeEntitlements.associateWith { EntitlementInfo(isActive = true) })
    )

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        var logLevel: LogLevel = LogLevel.WARN

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context.applicationContext, apiKey)
    }
}

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR }

class CustomerInfo(val entitlements: EntitlementInfos)

class EntitlementInfos(val active: Map<String, EntitlementInfo>)

class EntitlementInfo(val isActive: Boolean)

/**
 * Only two codes, where the real SDK defines many more.
 */
enum class PurchasesErrorCode { PurchaseCancelledError, PurchaseNotAllowedError }

class PurchasesError(val code: PurchasesErrorCode, val message: String)

interface PurchaseCallback {
    /**
     * Gets only the customer info; the real SDK's onCompleted also receives the store transaction.
     */
    fun onCompleted(customerInfo: CustomerInfo)
    fun onError(error: PurchasesError, userCancelled: Boolean)
}

interface ReceiveCustomerInfoCallback {
    fun onReceived(customerInfo: CustomerInfo)
    fun onError(error: PurchasesError)
}
