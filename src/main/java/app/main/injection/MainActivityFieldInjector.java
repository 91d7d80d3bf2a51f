/*
 * Static setters that write the activity's injected dependencies straight into its fields. Each
 * call stands alone and none checks for null. The initializer argument lands in the field
 * fenlarioInitializer.
 */
package app.main.injection;

import network.AppUrls;

import app.setup.AppCoordinator;

import paywall.PaywallManager;

import com.velvotor.androidai.main.MainActivity;

public abstract class MainActivityFieldInjector {

    public static void injectAppUrls(MainActivity activity, AppUrls appUrls) {
        activity.appUrls = appUrls;
    }

    public static void injectFenlarioInitializer(MainActivity activity, AppCoordinator initializer) {
        activity.fenlarioInitializer = initializer;
    }

    public static void injectPaywallManager(MainActivity activity, PaywallManager paywallManager) {
        activity.paywallManager = paywallManager;
    }
}
