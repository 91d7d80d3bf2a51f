/*
 * Gathers the web-fragment, web-view, nav-host and app-fragment injector interfaces, Hilt's
 * fragment component and the fragment view-model entry point into one abstract type.
 * AppComponent's FragmentSubcomponentImpl extends it.
 */
package app.di;

import app.main.injection.MainSessionNavHostInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

import fragments.AppFragmentInjectable;

import web.WebFragmentInjectable;
import web.WebViewInjectable;

public abstract class FragmentInjectorBase implements WebFragmentInjectable, WebViewInjectable, MainSessionNavHostInjector, AppFragmentInjectable, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
