package web;

import app.hilt.web.WebFragment;

/**
 * Lets code holding the component inject a WebFragment without knowing the component's own type.
 */
public interface WebFragmentInjectable {

    /**
     * Implemented by the fragment component; called once per fragment from injectFragment.
     */
    void inject(WebFragment webFragment);
}
