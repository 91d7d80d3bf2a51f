/*
 * Static setters that each assign one of SignInFragment's lateinit dependencies. A Kotlin lateinit
 * property exposes its backing field with the property's visibility, which lets Java write it
 * directly. The setters can run in any order.
 */
package fragments;

import app.setup.AppCoordinator;
import app.signin.SignInFragment;

import network.AppUrls;

import repository.UserRepository;

/**
 * Field injectors for SignInFragment dependencies.
 */
public abstract class FragmentFieldInjector {

    public static void injectAppUrls(SignInFragment fragment, AppUrls appUrls) {
        fragment.appUrls = appUrls;
    }

    public static void injectUserRepository(SignInFragment fragment, UserRepository userRepository) {
        fragment.userRepository = userRepository;
    }

    public static void injectAppCoordinator(SignInFragment fragment, AppCoordinator appCoordinator) {
        fragment.appCoordinator = appCoordinator;
    }
}
