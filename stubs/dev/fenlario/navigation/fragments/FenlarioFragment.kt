// Stand-in for the web-navigation library dev.fenlario (not served anywhere): a native screen destination.
package dev.fenlario.navigation.fragments

import androidx.fragment.app.Fragment
import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.destinations.FenlarioDestination
import dev.fenlario.navigation.navigator.Navigator
import dev.fenlario.navigation.navigator.NavigatorHost

/** A native screen the navigator shows; it draws its own views. */
open class FenlarioFragment : Fragment(), FenlarioDestination {
    override val fragment: Fragment get() = this
    override val navigator: Navigator get() = navigatorOf(this)
    override val location: String get() = locationOf(this)
}

/** The navigator of the host holding [fragment], else the activity's current one. */
internal fun navigatorOf(fragment: Fragment): Navigator =
    (fragment.parentFragment as? NavigatorHost)?.navigator
        ?: (fragment.activity as? FenlarioActivity)?.delegate?.currentNavigator
        ?: error("${fragment::class.java.simpleName} is not shown by a navigator")

/** The argument `location` ("" when the fragment has none). */
internal fun locationOf(fragment: Fragment): String =
    fragment.arguments?.getString(Navigator.ARG_LOCATION).orEmpty()
