package fragments;

import app.setup.AppCoordinator;
import app.signin.SignInFragment;

import network.AppUrls;

import repository.UserRepository;

/**
 * Field injectors for SignInFragment dependencies.
 */
public abstract class FragmentFieldInjector {

    public static void injectHost(SignInFragment fragment, AppUrls appUrls) {
        fragment.appUrls = appUrls;
    }

    public static void injectViewModel(SignInFragment fragment, UserRepository userRepository) {
        fragment.userRepository = userRepository;
    }

    public static void injectConfig(SignInFragment fragment, AppCoordinator appCoordinator) {
        fragment.appCoordinator = appCoordinator;
    }
}
