package app;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppComponent;
import app.di.ApplicationComponent;

import com.velvotor.androidai.JumpstartApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of JumpstartApplication: owns the application component, which Hilt's activity,
 * fragment and service managers reach through this application.
 */
public abstract class HiltApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Makes injection happen at most once, even if a subclass calls injectApplication again.
     */
    private boolean injected = false;

    /**
     * The component is built on first use, with this application as its context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // The component receives this application as its context, so anything that asks for
            // the application context gets this instance.
            return AppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(HiltApplication.this))
                    .build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injected before the subclass's onCreate code runs, so its fields are ready there.
        injectApplication();
        super.onCreate();
    }

    /**
     * Only the first call injects; later calls do nothing. It expects this object to be a
     * JumpstartApplication.
     */
    protected void injectApplication() {
        if (!injected) {
            // Set before injecting, so a call made during injection does not inject twice.
            injected = true;
            ((ApplicationComponent) generatedComponent()).injectApplication(UnsafeCasts.<JumpstartApplication>unsafeCast(this));
        }
    }
}
