// Stand-in for the web-navigation library dev.fenlario (not served anywhere): routes locations to destinations.
package dev.fenlario.navigation.navigator

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavOptions
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import dev.fenlario.core.config.Fenlario
import dev.fenlario.core.turbo.session.Session
import dev.fenlario.core.turbo.visit.VisitAction
import dev.fenlario.core.turbo.visit.VisitOptions
import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.config.FenlarioNavigation
import dev.fenlario.navigation.destinations.FenlarioDestinationDeepLink
import dev.fenlario.navigation.routing.Router
import java.net.URI
import kotlin.reflect.KClass

/**
 * The navigator of one [NavigatorHost]. Each registered fragment class is one destination of
 * the host's graph (id = its place in the list + 1); the path configuration's `uri` for a
 * location picks the class by its [FenlarioDestinationDeepLink], else the default destination.
 */
class Navigator internal constructor(
    private val host: NavigatorHost,
    val configuration: NavigatorConfiguration,
) {
    val session = Session(configuration.name)

    private val destinations: List<KClass<out Fragment>> =
        (FenlarioNavigation.fragmentDestinations + listOfNotNull(FenlarioNavigation.defaultFragmentDestination)).distinct()

    /**
     * Runs the route decision handlers in order (the first that matches decides), then shows
     * [location] (a URL, or a path on the start location's site) in its destination.
     */
    fun route(location: String, options: VisitOptions = VisitOptions()) {
        val url = resolve(location)
        val activity = host.requireActivity() as FenlarioActivity
        val decision = Router.decide(url, configuration, activity, FenlarioNavigation.routeDecisionHandlers)
        if (decision == Router.Decision.CANCEL) return

        val properties = Fenlario.pathConfiguration.properties(url)
        if (properties.presentation == "none") return
        val navController = host.navController
        val current = navController.currentBackStackEntry
        val replace = options.action == VisitAction.REPLACE || properties.presentation == "replace" ||
            current?.arguments?.getString(ARG_LOCATION) == url
        val navOptions = if (replace && current != null) {
            NavOptions.Builder().setPopUpTo(current.destination.id, inclusive = true).build()
        } else {
            null
        }
        navController.navigate(destinationIdFor(url), bundleOf(ARG_LOCATION to url), navOptions)
    }

    /** Pops the current destination when there is one under it. */
    fun pop() {
        if (canPop()) host.navController.popBackStack()
    }

    internal fun canPop(): Boolean = host.navController.previousBackStackEntry != null

    internal fun createGraph(): NavGraph {
        val provider = host.navController.navigatorProvider
        val graph = NavGraph(provider.getNavigator(NavGraphNavigator::class.java))
        graph.id = destinations.size + 1
        destinations.forEachIndexed { index, fragmentClass ->
            val destination = if (DialogFragment::class.java.isAssignableFrom(fragmentClass.java)) {
                DialogFragmentNavigator.Destination(provider.getNavigator(DialogFragmentNavigator::class.java))
                    .setClassName(fragmentClass.java.name)
            } else {
                FragmentNavigator.Destination(provider.getNavigator(FragmentNavigator::class.java))
                    .setClassName(fragmentClass.java.name)
            }
            destination.id = index + 1
            graph.addDestination(destination)
        }
        graph.setStartDestination(destinationIdFor(resolve(configuration.startLocation)))
        return graph
    }

    private fun destinationIdFor(url: String): Int {
        check(destinations.isNotEmpty()) { "No fragment destinations registered" }
        val uri = Fenlario.pathConfiguration.properties(url).uri
        val fragmentClass = destinations.firstOrNull {
            uri != null && it.java.getAnnotation(FenlarioDestinationDeepLink::class.java)?.uri == uri
        } ?: FenlarioNavigation.defaultFragmentDestination ?: destinations.first()
        return destinations.indexOf(fragmentClass) + 1
    }

    /** A path resolves against the start location's site; a URL stays as it is. */
    private fun resolve(location: String): String = try {
        URI(configuration.startLocation).resolve(location).toString()
    } catch (e: Exception) {
        location
    }

    companion object {
        /** The argument holding a destination's location. */
        const val ARG_LOCATION = "location"
    }
}
