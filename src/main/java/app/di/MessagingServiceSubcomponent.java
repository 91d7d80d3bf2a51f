package app.di;

import com.velvotor.androidai.features.notifications.JumpstartMessagingService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component; HiltMessagingService injects the messaging service through it.
 */
public abstract class MessagingServiceSubcomponent implements ServiceComponent, GeneratedComponent {

    /**
     * Fills the service's injected fields; it must run before those fields are first read.
     */
    public abstract void inject(JumpstartMessagingService jumpstartMessagingService);
}
