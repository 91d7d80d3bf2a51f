package fragments;

import app.signin.SignInFragment;

/**
 * The fragment component's injector for the sign-in screen.
 */
public interface AppFragmentInjectable {
    /**
     * Sets SignInFragment's lateinit fields; its onAttach calls this once.
     */
    void inject(SignInFragment signInFragment);
}
