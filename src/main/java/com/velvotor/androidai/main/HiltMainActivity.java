/*
 * Abstract activity base that attaches a Hilt activity component to a FenlarioActivity. The
 * constructor registers a context-available listener, so injection through MainActivityInjector
 * runs when ComponentActivity dispatches that event inside super.onCreate. onCreate then prepares
 * the SavedStateHandleHolder, which onDestroy clears. The component manager behind
 * generatedComponent is created lazily under a lock and also feeds the Hilt view-model factory.
 */
package com.velvotor.androidai.main;

import app.main.injection.MainActivityInjector;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dev.fenlario.navigation.activities.FenlarioActivity;

public abstract class HiltMainActivity extends FenlarioActivity implements GeneratedComponentManagerHolder {
    /**
     * Built on first use; volatile for the double-checked read in getComponentManager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Non-null only when the application is a Hilt GeneratedComponentManager; onDestroy checks for
     * null before clearing it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Limits injectActivity to one injection even if the context event fires again.
     */
    private boolean injected = false;

    /**
     * Package-private, so subclasses must live in this package. The listener has to be added
     * before onCreate, or the context event would already have passed.
     */
    HiltMainActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            public void onContextAvailable(@NonNull Context context) {
                // Injection runs as soon as a context exists, so injected fields are set by the
                // time super.onCreate returns.
                injectActivity();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Skipped when the application is not a Hilt component owner, which leaves the holder
        // null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.savedStateHandleHolder = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are supplied only when the holder reports itself invalid; a valid holder
            // keeps its existing state.
            if (this.savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The second check inside the lock prevents two threads from each creating a manager.
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * The manager as GeneratedComponentManagerHolder hands it to Hilt's runtime.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
        // Overridable; called at most once, under componentLock.
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // Set first, so a failing inject is not retried on a later context event.
            this.injected = true;
            ((MainActivityInjector)this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }

    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @CallSuper
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the superclass factory and uses it for view models it does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point injection has already happened through the
        // context listener.
        this.initSavedStateHandleHolder();
    }

    @CallSuper
    protected void onDestroy() {
        super.onDestroy();
        // Null when the application check in initSavedStateHandleHolder failed or onCreate never
        // ran.
        if (this.savedStateHandleHolder != null) {
            this.savedStateHandleHolder.clear();
        }

    }
}
