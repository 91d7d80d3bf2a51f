/*
 * Gets the Purchases client from PurchasesModule.configurePurchases with the context, through the
 * object's INSTANCE; a null result throws a NullPointerException in Preconditions.
 */
package app.di2;

import android.content.Context;

import com.revenuecat.purchases.Purchases;

import dagger.internal.Preconditions;

/**
 * Makes the Purchases binding through the module function.
 */
public final class PurchasesFactory {

    private PurchasesFactory() {
    }

    public static Purchases providePurchases(Context context) {
        return Preconditions.checkNotNullFromProvides(PurchasesModule.INSTANCE.configurePurchases(context));
    }
}
