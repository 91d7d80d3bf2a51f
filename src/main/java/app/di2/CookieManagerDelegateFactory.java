/*
 * Builds the CookieManagerDelegate from the base URL through the AppModule instance; Preconditions
 * throws a NullPointerException if the module returns null.
 */
package app.di2;

import network.CookieManagerDelegate;

import dagger.internal.Preconditions;

/**
 * Makes the CookieManagerDelegate binding through the module function.
 */
public final class CookieManagerDelegateFactory {

    private CookieManagerDelegateFactory() {
    }

    public static CookieManagerDelegate provideCookieManagerDelegate(AppModule instance, String baseUrl) {
        return Preconditions.checkNotNullFromProvides(instance.provideCookieManagerDelegate(baseUrl));
    }
}
