/*
 * Sets up the RevenueCat purchases SDK and the paywall manager. configurePurchases configures the
 * process-wide singleton and returns it, so it must run before anything reads
 * Purchases.sharedInstance.
 */
package app.di2

import android.content.Context
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import dispatchers.AppDispatchers
import logcat.LogPriority
import logcat.logcat
import paywall.PaywallManager
import paywall.PaywallManagerImpl

/**
 * Purchases (Payments) dependencies module
 */
object PurchasesModule {

    fun configurePurchases(context: Context): Purchases {
        val purchasesConfiguration = PurchasesConfiguration.Builder(
            context = context,
            apiKey = "<REVENUECAT_API_KEY>"
        )
        .build()

        Purchases.configure(purchasesConfiguration)

        // The log level is set after configure, on the already installed singleton.
        Purchases.logLevel = LogLevel.INFO

        // Only the first ten characters of the key are printed.
        logcat(LogPriority.DEBUG) {
            "RevenueCat SDK initialized with key: ${"<REVENUECAT_API_KEY>".take(10)}..."
        }

        // Returns the instance that configure just installed.
        return Purchases.sharedInstance
    }

    fun providePaywallManager(
        dispatchers: AppDispatchers,
        purchases: Purchases,
    ): PaywallManager {
        return PaywallManagerImpl(dispatchers = dispatchers)
    }
}
