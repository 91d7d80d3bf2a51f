package app.hilt.web;

import network.AppUrls;

import repository.UserApi;
import repository.UserRepository;

/**
 * Field injectors for WebFragment dependencies.
 */
public abstract class WebFragmentInjector {

    /**
     * Injects AppUrls dependency.
     */
    public static void injectHost(WebFragment fragment, AppUrls appUrlProvider) {
        // Plain field assignment; the fragment must expose appUrls to this package.
        fragment.appUrls = appUrlProvider;
    }

    /**
     * Injects UserApi dependency.
     */
    public static void injectViewModel(WebFragment fragment, UserApi configRepository) {
        // Stores the UserApi in the field named jumpstartConfiguration.
        fragment.jumpstartConfiguration = configRepository;
    }

    /**
     * Injects UserRepository dependency.
     */
    public static void injectConfig(WebFragment fragment, UserRepository paywallManager) {
        // Stores the UserRepository passed in; the parameter name does not match its type.
        fragment.userRepository = paywallManager;
    }
}
