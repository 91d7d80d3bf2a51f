/*
 * Stores the given AppOpenAdManager straight into JumpstartApplication's field; a later call
 * replaces the earlier value.
 */
package app.di;

import appopen.AppOpenAdManager;

import com.velvotor.androidai.JumpstartApplication;

/**
 * Field injectors for JumpstartApplication.
 */
public abstract class ApplicationFieldInjector {

    public static void injectAppOpenAdManager(JumpstartApplication application, AppOpenAdManager appOpenAdManager) {
        application.appOpenAdManager = appOpenAdManager;
    }
}
