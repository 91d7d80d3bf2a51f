// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the NavHostFragment of a navigator.
package dev.fenlario.navigation.navigator

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import dev.fenlario.navigation.activities.FenlarioActivity

/**
 * Declared in the activity's layout (android:name) with the id of a [NavigatorConfiguration].
 * Its navigation graph is built here, once the NavController exists, from the registered
 * fragment destinations; the start destination shows the configuration's start location.
 * As the activity's primary navigation fragment it takes system back while a page lies under the current one.
 */
open class NavigatorHost : NavHostFragment() {
    lateinit var navigator: Navigator
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragmentManager.beginTransaction().setPrimaryNavigationFragment(this).commit()
        val delegate = (requireActivity() as FenlarioActivity).delegate
        val configuration = delegate.navigatorConfiguration(id)
        navigator = Navigator(this, configuration)
        delegate.registerNavigator(navigator)
        navController.setGraph(
            navigator.createGraph(),
            bundleOf(Navigator.ARG_LOCATION to configuration.startLocation),
        )
    }

    override fun onDestroy() {
        if (::navigator.isInitialized) (activity as? FenlarioActivity)?.delegate?.unregisterNavigator(navigator)
        super.onDestroy()
    }
}
