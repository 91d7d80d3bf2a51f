/*
 * Declares the single inject call that HiltMainActivity casts its generated component to.
 */
package app.main.injection;

import com.velvotor.androidai.main.MainActivity;

public interface MainActivityInjector {

    void inject(MainActivity mainActivity);
}
