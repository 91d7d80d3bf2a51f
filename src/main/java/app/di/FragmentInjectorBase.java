package app.di;

import app.main.injection.MainSessionNavHostInjector;

import fragments.AppFragmentInjectable;

import web.WebFragmentInjectable;
import web.WebViewInjectable;

/**
 * Marker base type: it collects every fragment inject interface into a single type for
 * FragmentSubcomponentImpl.
 */
public abstract class FragmentInjectorBase implements WebFragmentInjectable, WebViewInjectable, MainSessionNavHostInjector, AppFragmentInjectable, q5.c_2, u5.a_2.b_2, x5.a_2 {
}
