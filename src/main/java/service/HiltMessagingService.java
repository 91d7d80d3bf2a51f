package service;

import androidx.annotation.CallSuper;

import app.di.MessagingServiceSubcomponent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.velvotor.androidai.features.notifications.JumpstartMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of JumpstartMessagingService: injects it through the service component in onCreate.
 */
public abstract class HiltMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    /**
     * Volatile for the double-checked creation in componentManager.
     */
    private volatile ServiceComponentManager componentManager;
    /**
     * A private lock, so outside code synchronizing on the service cannot hold up the manager's
     * creation.
     */
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * A subclass overriding onCreate must call this, or its injected fields stay unset.
     */
    @CallSuper
    @Override
    public void onCreate() {
        // Injected before super.onCreate, as Hilt does, so the subclass's onCreate sees its fields.
        injectService();
        // super.onCreate runs only after injection.
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, under the
        // lock, stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Protected so a subclass can supply its own manager. componentManager calls it at most once
     * per instance.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Always comes from the single cached manager, so repeated calls return the same
        // component.
        return componentManager().generatedComponent();
    }

    protected void injectService() {
        // The flag keeps injection to one run.
        if (!injected) {
            // Set before inject runs, so a call made during injection returns at once. Only a
            // JumpstartMessagingService passes the cast; any other subclass fails with
            // ClassCastException.
            injected = true;
            ((MessagingServiceSubcomponent) generatedComponent()).inject(UnsafeCasts.<JumpstartMessagingService>unsafeCast(this));
        }
    }
}
