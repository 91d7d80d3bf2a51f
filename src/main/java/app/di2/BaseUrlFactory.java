package app.di2;

import dagger.internal.Preconditions;

/**
 * Makes the base URL binding through the module function.
 */
public final class BaseUrlFactory {

    private BaseUrlFactory() {
    }

    public static String provideBaseUrl() {
        // Reads the system property on every call; nothing is cached here.
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideBaseUrl());
    }
}
