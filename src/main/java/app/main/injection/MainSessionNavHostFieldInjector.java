package app.main.injection;

import repository.UserApi;

import com.velvotor.androidai.main.MainSessionNavHostFragment;

public abstract class MainSessionNavHostFieldInjector {

    public static void injectDependency(MainSessionNavHostFragment navHost, UserApi jumpstartConfigurationRepository) {
        // Stores the UserApi in the field named userApi.
        navHost.userApi = jumpstartConfigurationRepository;
    }
}
