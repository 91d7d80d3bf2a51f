/*
 * Returns the private preferences file named app_prefs, which DataModule opens through
 * Context.getSharedPreferences; within one process that call gives back the same object each time.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

/**
 * Makes the SharedPreferences binding through the module function.
 */
public final class SharedPreferencesFactory {

    private SharedPreferencesFactory() {
    }

    public static SharedPreferences provideSharedPreferences(Context context) {
        return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideSharedPreferences(context));
    }
}
