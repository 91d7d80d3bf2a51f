/*
 * Static setter that writes a UserApi straight into the nav host fragment's userApi field, without
 * a check.
 */
package app.main.injection;

import repository.UserApi;

import com.velvotor.androidai.main.MainSessionNavHostFragment;

public abstract class MainSessionNavHostFieldInjector {

    public static void injectUserApi(MainSessionNavHostFragment navHost, UserApi userApi) {
        navHost.userApi = userApi;
    }
}
