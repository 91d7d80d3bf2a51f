package app.main.injection;

import network.AppUrls;

import app.setup.AppCoordinator;

import paywall.PaywallManager;

import com.velvotor.androidai.main.MainActivity;

public abstract class MainActivityFieldInjector {

    public static void injectHost(MainActivity activity, AppUrls appUrlProvider) {
        // Assigns directly, so the activity's field must be reachable from this package.
        activity.appUrls = appUrlProvider;
    }

    public static void injectViewModel(MainActivity activity, AppCoordinator initializer) {
        // Stores the AppCoordinator in the field named fenlarioInitializer.
        activity.fenlarioInitializer = initializer;
    }

    public static void injectConfig(MainActivity activity, PaywallManager paywallManager) {
        // Replaces any value already present in the field.
        activity.paywallManager = paywallManager;
    }
}
