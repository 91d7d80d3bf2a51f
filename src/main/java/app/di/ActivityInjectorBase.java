package app.di;

import app.main.injection.MainActivityInjector;

/**
 * Marker base type: it collects the activity-level interfaces that ActivitySubcomponentImpl
 * implements.
 */
public abstract class ActivityInjectorBase implements MainActivityInjector, q5.a_2, u5.a_2.a_3, v5.f_2.a_2, x5.a_2 {
}
