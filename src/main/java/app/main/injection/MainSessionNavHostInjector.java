/*
 * Declares the inject call that HiltNavigatorHostBase casts its generated component to.
 */
package app.main.injection;

import com.velvotor.androidai.main.MainSessionNavHostFragment;

public interface MainSessionNavHostInjector {

    void inject(MainSessionNavHostFragment mainSessionNavHostFragment);
}
