/*
 * Base fragment that attaches a Hilt fragment component to a FenlarioWebFragment. On attach it
 * builds a context wrapper tied to this fragment once, then runs field injection once through the
 * generated component cast to WebFragmentInjectable. Injected fields are therefore set before
 * onAttach returns. getContext and onGetLayoutInflater hand out that wrapper instead of the raw
 * host context. The component manager behind generatedComponent is created lazily under a lock.
 */
package app.hilt.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dev.fenlario.navigation.fragments.FenlarioWebFragment;

import web.WebFragmentInjectable;

/**
 * Hilt fragment that integrates with Fenlario's WebFragment lifecycle.
 * Provides dependency injection for fragments that extend WebFragment.
 */
public abstract class HiltFenlarioWebFragment extends FenlarioWebFragment implements GeneratedComponentManagerHolder {

    /**
     * Created on first use by getComponentManager; volatile so a thread that skips the lock still
     * sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Guards the one-time creation of componentManager.
     */
    private final Object componentLock = new Object();
    /**
     * Hilt wrapper around the host context, built once by ensureContext and then reused.
     * onAttach(Activity) also checks new attaches against it.
     */
    private ContextWrapper componentContext;
    /**
     * Set before injection runs, so repeated onAttach calls inject only once.
     */
    private boolean injected = false;
    /**
     * True when the get-context fix is disabled; then getContext keeps returning the wrapper after
     * super.getContext() becomes null.
     */
    private boolean isContextSafe;

    @Override
    public void onAttach(@NonNull Context context) {
        // The superclass attaches first so that super.getContext() is non-null when ensureContext
        // wraps it.
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must resolve to this same activity; a different
        // activity means the instance was reused across hosts, and checkState throws.
        boolean valid = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(valid,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both overloads may run during one attach; the null check in ensureContext and the
        // injected flag make the second pass do nothing.
        ensureContext();
        injectFragment();
    }

    // Get Hilt's context wrapper
    private void ensureContext() {
        if (componentContext == null) {
            // Built only the first time, so later attaches keep the first wrapper, which is why
            // onAttach(Activity) checks its activity.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextSafe = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and the flag false, null is returned, as a plain fragment would
        // after detach; otherwise callers get the cached wrapper, never the raw context.
        if (super.getContext() == null && !isContextSafe)
            return null;

        // Ensure we have the hilt context wrapper.
        ensureContext();
        return componentContext;
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt receives the superclass factory and uses it as the delegate for view models it does
        // not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the unlocked read covers the common case, and the second check
        // inside the lock stops two threads from each creating a manager.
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
     * The manager as GeneratedComponentManagerHolder hands it to Hilt's runtime.
     */
    @Override
    public final FragmentComponentManager componentManager() {
        return getComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        // Overridable; called at most once per fragment, under componentLock.
        return new FragmentComponentManager(this);
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a Hilt wrapper around the inflater's own context, linked to
        // this fragment, so views inflated for it can reach its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    protected void injectFragment() {
        // The flag is set before inject runs, so if inject throws the flag stays true and a later
        // attach does not retry.
        if (!injected) {
            injected = true;
            // The cast fails at runtime if the generated component does not implement
            // WebFragmentInjectable.
            WebFragmentInjectable webComponent = (WebFragmentInjectable) generatedComponent();
            // unsafeCast hands this to inject at the type the component expects, with no
            // compile-time check.
            webComponent.inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
