/*
 * Runs the same attach-time Hilt setup for fragments built on WebFragment, without holding a
 * component manager of its own. onAttach builds a context wrapper once, then injects through the
 * generated component cast to WebViewInjectable. getContext and onGetLayoutInflater expose that
 * wrapper. The class does not declare GeneratedComponentManagerHolder, so injection works only if
 * the concrete instance implements it.
 */
package app.hilt.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import web.WebViewInjectable;

/**
 * Hilt base class for fragments that extend WebFragment.
 */
public abstract class HiltWebFragmentBase extends WebFragment {

    /**
     * Built once by ensureContext; the same-activity check in onAttach(Activity) also compares
     * against it.
     */
    private ContextWrapper componentContext;
    /**
     * Set before inject runs, so injection happens at most once per instance, even if inject
     * throws.
     */
    private boolean injected = false;
    /**
     * True when the get-context fix is disabled; then getContext returns the wrapper even without
     * a host context.
     */
    private boolean isContextSafe;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        ensureContext();
        injectFragment();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // A later attach to an activity other than the one the existing wrapper resolves to fails
        // checkState.
        boolean valid = componentContext == null ||
                FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(valid,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectFragment();
    }

    // Get Hilt's context wrapper
    private void ensureContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isContextSafe = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and isContextSafe is false.
        if (super.getContext() == null && !isContextSafe)
            return null;

        // Ensure we have the hilt context wrapper.
        ensureContext();
        return componentContext;
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    protected void injectFragment() {
        if (!injected) {
            injected = true;
            // The cast to GeneratedComponentManagerHolder throws ClassCastException at runtime if
            // the concrete subclass does not implement it; the component is then cast to
            // WebViewInjectable.
            WebViewInjectable webComponent = (WebViewInjectable) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(
                    this)).generatedComponent();
            webComponent.inject(UnsafeCasts.unsafeCast(this));
        }
    }
}
