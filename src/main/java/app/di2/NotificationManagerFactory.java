/*
 * Builds the NotificationManager through the AppModule instance. It hands over, in parameter
 * order, the two repositories, the messaging delegate, the coroutine exception handler, the
 * dispatchers and the shared preferences.
 */
package app.di2;

import android.content.SharedPreferences;

import dispatchers.AppDispatchers;
import kotlinx.coroutines.CoroutineExceptionHandler;
import notifications.FirebaseMessagingDelegate;
import notifications.NotificationManager;
import repository.NotificationRepository;
import repository.UserRepository;

import dagger.internal.Preconditions;

/**
 * Makes the NotificationManager binding through the module function.
 */
public final class NotificationManagerFactory {

    private NotificationManagerFactory() {
    }

    /**
     * The module's result passes through checkNotNullFromProvides, so a null return throws a
     * NullPointerException instead of being handed out.
     */
    public static NotificationManager provideNotificationManager(AppModule instance, NotificationRepository notificationRepository, UserRepository userRepository, FirebaseMessagingDelegate firebaseMessagingDelegate, CoroutineExceptionHandler coroutineExceptionHandler, AppDispatchers dispatchers, SharedPreferences sharedPreferences) {
        return Preconditions.checkNotNullFromProvides(instance.provideNotificationManager(notificationRepository, userRepository, firebaseMessagingDelegate, coroutineExceptionHandler, dispatchers, sharedPreferences));
    }
}
