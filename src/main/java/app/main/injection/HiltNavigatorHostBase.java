/*
 * Attaches Hilt to a NavigatorHost fragment. When either onAttach overload runs, it builds a
 * context wrapper for this fragment once, then injects fields once through the generated component
 * cast to MainSessionNavHostInjector. That component comes from a FragmentComponentManager created
 * lazily under a lock. getContext, onGetLayoutInflater and the view-model factory all route
 * through Hilt.
 */
package app.main.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dev.fenlario.navigation.navigator.NavigatorHost;

public abstract class HiltNavigatorHostBase extends NavigatorHost implements GeneratedComponentManagerHolder {
    /**
     * Lazily created; volatile so the unlocked read in getComponentManager never sees a partly
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Lock object used only for creating componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Hilt context wrapper; null until the first ensureContext call after attach.
     */
    private ContextWrapper componentContext;
    /**
     * Guards injectNavHost so fields are injected once per instance.
     */
    private boolean injected = false;
    /**
     * Records whether the get-context fix is disabled; it is read once, when the wrapper is built.
     */
    private boolean isContextSafe;

    /**
     * Public no-argument constructor, which the framework needs to recreate fragments.
     */
    public HiltNavigatorHostBase() {
    }

    @CallSuper
    public void onAttach(@NonNull Context context) {
        // super.onAttach runs first so the host context exists before ensureContext wraps it.
        super.onAttach(context);
        this.ensureContext();
        this.injectNavHost();
    }

    @CallSuper
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContext;
        // Example: attached to activity A, then to B; the wrapper still resolves to A, so valid is
        // false and checkState throws with the message below.
        boolean valid = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // If onAttach(Context) already ran in this attach, these calls return without doing
        // anything.
        this.ensureContext();
        this.injectNavHost();
    }

    private void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the raw context at the moment the wrapper is created, and never refreshed.
            this.isContextSafe = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @CallSuper
    @Nullable
    public Context getContext() {
        // Returns null after detach, as a plain fragment would, unless the fix is disabled; in
        // that case the earlier wrapper is still returned.
        if (super.getContext() == null && !this.isContextSafe) {
            return null;
        } else {
            this.ensureContext();
            return this.componentContext;
        }
    }

    @CallSuper
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two managers.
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
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable; invoked at most once, under componentLock.
        return new FragmentComponentManager(this);
    }

    protected void injectNavHost() {
        if (!this.injected) {
            // Marked before the inject call, so even a failing inject is not retried.
            this.injected = true;
            ((MainSessionNavHostInjector)this.generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
        }

    }

    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a Hilt wrapper so views inflated for this fragment can reach
        // its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
