/*
 * Builds the app's shared objects by hand: each provide function either returns an existing object
 * or wraps its arguments in a concrete implementation, and the module keeps no state of its own.
 * Callers own the call order. The dispatchers, the cookie manager delegate, the exception handler
 * and the messaging delegate need nothing or only a base URL, so they come first. The notification
 * manager then takes the handler, the dispatchers and the messaging delegate. The app coordinator
 * in turn takes the notification manager, the cookie delegate and a paywall manager built
 * elsewhere.
 */
package app.di2

import android.content.Context
import android.content.SharedPreferences
import app.setup.AppCoordinator
import app.setup.AppCoordinatorImpl
import repository.NotificationRepository
import repository.UserApi
import repository.UserApiImpl
import repository.UserRepository
import dispatchers.AppDispatchers
import dispatchers.DefaultDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import network.AppUrls
import network.CookieManagerDelegate
import network.CookieManagerDelegateImpl
import notifications.FirebaseMessagingDelegate
import notifications.FirebaseMessagingDelegateImpl
import notifications.NotificationManager
import notifications.NotificationManagerImpl
import paywall.PaywallManager

class AppModule {

    /**
     * Hands out DefaultDispatchers directly rather than constructing a new dispatcher set.
     */
    fun provideDispatchers(): AppDispatchers {
        return DefaultDispatchers
    }

    fun provideCookieManagerDelegate(baseUrl: String): CookieManagerDelegate {
        return CookieManagerDelegateImpl(baseUrl)
    }

    /**
     * Uncaught coroutine failures that reach this handler are logged at error level with their
     * stack trace from asLog. The handler does not rethrow them.
     */
    fun provideCoroutineExceptionHandler(): CoroutineExceptionHandler {
        return CoroutineExceptionHandler { _, throwable ->
            logcat(LogPriority.ERROR) { throwable.asLog() }
        }
    }

    fun provideFirebaseMessagingDelegate(): FirebaseMessagingDelegate {
        return FirebaseMessagingDelegateImpl()
    }

    fun provideAppCoordinator(
        context: Context,
        dispatchers: AppDispatchers,
        userRepository: UserRepository,
        appUrls: AppUrls,
        notificationManager: NotificationManager,
        cookieManagerDelegate: CookieManagerDelegate,
        paywallManager: PaywallManager
    ): AppCoordinator {
        // The arguments are passed by name because AppCoordinatorImpl takes appUrls before
        // userRepository, which is the reverse of this function's parameter order.
        return AppCoordinatorImpl(
            context = context,
            dispatchers = dispatchers,
            appUrls = appUrls,
            userRepository = userRepository,
            notificationManager = notificationManager,
            cookieManagerDelegate = cookieManagerDelegate,
            paywallManager = paywallManager
        )
    }

    fun provideUserApi(baseUrl: String): UserApi {
        // The fixed second argument matches the one NetworkModule.provideAppUrls gives
        // DefaultAppUrls, so the two should stay equal.
        return UserApiImpl(baseUrl, "235")
    }

    fun provideNotificationManager(
        notificationRepository: NotificationRepository,
        userRepository: UserRepository,
        firebaseMessagingDelegate: FirebaseMessagingDelegate,
        coroutineExceptionHandler: CoroutineExceptionHandler,
        dispatchers: AppDispatchers,
        sharedPreferences: SharedPreferences
    ): NotificationManager {
        // Receives the same exception handler and dispatchers the caller built from this module,
        // since nothing here creates them.
        return NotificationManagerImpl(
            notificationRepository = notificationRepository,
            userRepository = userRepository,
            firebaseMessagingDelegate = firebaseMessagingDelegate,
            coroutineExceptionHandler = coroutineExceptionHandler,
            dispatchers = dispatchers,
            sharedPreferences = sharedPreferences
        )
    }
}
