/*
 * Static setters that write each dependency directly into a WebFragment field without checks. Each
 * call stands alone, so the order of calls does not matter.
 */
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
    public static void injectAppUrls(WebFragment fragment, AppUrls appUrls) {
        fragment.appUrls = appUrls;
    }

    /**
     * Injects UserApi dependency.
     */
    public static void injectJumpstartConfiguration(WebFragment fragment, UserApi jumpstartConfiguration) {
        // The UserApi value is stored in the field named jumpstartConfiguration.
        fragment.jumpstartConfiguration = jumpstartConfiguration;
    }

    /**
     * Injects UserRepository dependency.
     */
    public static void injectUserRepository(WebFragment fragment, UserRepository userRepository) {
        fragment.userRepository = userRepository;
    }
}
