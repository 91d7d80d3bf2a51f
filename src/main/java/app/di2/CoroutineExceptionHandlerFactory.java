/*
 * Takes the CoroutineExceptionHandler from the AppModule instance's function, which receives no
 * arguments; Preconditions throws a NullPointerException if it returns null.
 */
package app.di2;

import kotlinx.coroutines.CoroutineExceptionHandler;

import dagger.internal.Preconditions;

/**
 * Makes the CoroutineExceptionHandler binding through the module function.
 */
public final class CoroutineExceptionHandlerFactory {

    private CoroutineExceptionHandlerFactory() {
    }

    public static CoroutineExceptionHandler provideCoroutineExceptionHandler(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideCoroutineExceptionHandler());
    }
}
