/*
 * Combines into one abstract type the MainActivity injector interface and Hilt's activity
 * component, view-model factory and fragment-builder entry points. AppComponent's
 * ActivitySubcomponentImpl extends it.
 */
package app.di;

import app.main.injection.MainActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityInjectorBase implements MainActivityInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
