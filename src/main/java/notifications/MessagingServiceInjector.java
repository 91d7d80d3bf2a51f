/*
 * Static setters that each write one dependency field of JumpstartMessagingService; the class
 * comment says the service component calls them. Kotlin lateinit properties expose their backing
 * field with the property's own visibility, so Java code can assign it directly as these setters
 * do. Each setter touches only its own field, so the order of calls does not matter. All of them
 * must run before the service reads those fields.
 */
package notifications;

import com.velvotor.androidai.features.notifications.JumpstartMessagingService;

import dispatchers.AppDispatchers;

import kotlinx.coroutines.CoroutineExceptionHandler;

import repository.NotificationRepository;
import repository.UserRepository;

/**
 * Field injectors for JumpstartMessagingService, called by the service component.
 */
public abstract class MessagingServiceInjector {

    public static void injectNotificationRepository(JumpstartMessagingService service, NotificationRepository notificationRepository) {
        service.notificationRepository = notificationRepository;
    }

    public static void injectUserRepository(JumpstartMessagingService service, UserRepository userRepository) {
        service.userRepository = userRepository;
    }

    public static void injectCoroutineExceptionHandler(JumpstartMessagingService service, CoroutineExceptionHandler coroutineExceptionHandler) {
        service.coroutineExceptionHandler = coroutineExceptionHandler;
    }

    public static void injectDispatchers(JumpstartMessagingService service, AppDispatchers dispatchers) {
        service.dispatchers = dispatchers;
    }
}
