/*
 * Obtains the FirebaseMessagingDelegate from the AppModule instance with no arguments; a null from
 * the module becomes a NullPointerException in Preconditions.
 */
package app.di2;

import notifications.FirebaseMessagingDelegate;

import dagger.internal.Preconditions;

/**
 * Makes the FirebaseMessagingDelegate binding through the module function.
 */
public final class FirebaseMessagingDelegateFactory {

    private FirebaseMessagingDelegateFactory() {
    }

    public static FirebaseMessagingDelegate provideFirebaseMessagingDelegate(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideFirebaseMessagingDelegate());
    }
}
