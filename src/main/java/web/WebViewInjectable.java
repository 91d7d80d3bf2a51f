package web;

import app.hilt.web.ProfileFragment;

/**
 * The same role as WebFragmentInjectable, for ProfileFragment.
 */
public interface WebViewInjectable {

    /**
     * Implemented by the fragment component; called once per fragment from injectFragment.
     */
    void inject(ProfileFragment profileFragment);
}
