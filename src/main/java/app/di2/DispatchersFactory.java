package app.di2;

import dispatchers.AppDispatchers;

import dagger.internal.Preconditions;

/**
 * Makes the AppDispatchers binding through the module function.
 */
public final class DispatchersFactory {

    private DispatchersFactory() {
    }

    public static AppDispatchers provideDispatchers(AppModule instance) {
        // A null from the module throws here instead of being bound.
        return Preconditions.checkNotNullFromProvides(instance.provideDispatchers());
    }
}
