/*
 * Static factory that builds the AppCoordinator by calling the AppModule instance's
 * provideAppCoordinator with seven dependencies, in parameter order.
 */
package app.di2;

import android.content.Context;

import app.setup.AppCoordinator;
import dispatchers.AppDispatchers;
import network.AppUrls;
import network.CookieManagerDelegate;
import notifications.NotificationManager;
import paywall.PaywallManager;
import repository.UserRepository;

import dagger.internal.Preconditions;

/**
 * Makes the AppCoordinator binding through the module function.
 */
public final class AppCoordinatorFactory {

    /**
     * Private: only the static method is used.
     */
    private AppCoordinatorFactory() {
    }

    /**
     * Preconditions.checkNotNullFromProvides throws a NullPointerException if the module function
     * returns null, so a null AppCoordinator is never returned.
     */
    public static AppCoordinator provideAppCoordinator(AppModule instance, Context context, AppDispatchers dispatchers, UserRepository userRepository, AppUrls appUrls, NotificationManager notificationManager, CookieManagerDelegate cookieManagerDelegate, PaywallManager paywallManager) {
        return Preconditions.checkNotNullFromProvides(instance.provideAppCoordinator(context, dispatchers, userRepository, appUrls, notificationManager, cookieManagerDelegate, paywallManager));
    }
}
