/*
 * Builds the PaywallManager from the dispatchers and the Purchases client through the
 * PurchasesModule object's INSTANCE, so no module instance is needed; a null result throws a
 * NullPointerException.
 */
package app.di2;

import com.revenuecat.purchases.Purchases;

import dispatchers.AppDispatchers;
import paywall.PaywallManager;

import dagger.internal.Preconditions;

/**
 * Makes the PaywallManager binding through the module function.
 */
public final class PaywallManagerFactory {

    private PaywallManagerFactory() {
    }

    public static PaywallManager providePaywallManager(AppDispatchers dispatchers, Purchases purchases) {
        return Preconditions.checkNotNullFromProvides(PurchasesModule.INSTANCE.providePaywallManager(dispatchers, purchases));
    }
}
