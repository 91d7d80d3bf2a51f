// Stand-in for the web-navigation library dev.fenlario (not served anywhere): registering destinations, components, route handlers.
package dev.fenlario.navigation.config

import androidx.fragment.app.Fragment
import dev.fenlario.core.bridge.BridgeComponentFactory
import dev.fenlario.core.config.Fenlario
import dev.fenlario.navigation.routing.Router
import kotlin.reflect.KClass

/** Each call replaces what the previous call of the same function registered. */
internal object FenlarioNavigation {
    var defaultFragmentDestination: KClass<out Fragment>? = null
    var fragmentDestinations: List<KClass<out Fragment>> = emptyList()
    var routeDecisionHandlers: List<Router.RouteDecisionHandler> = emptyList()
}

/** The destination for locations whose rules name no registered deep-link uri. */
fun Fenlario.setDefaultFragmentDestination(fragment: KClass<out Fragment>) {
    FenlarioNavigation.defaultFragmentDestination = fragment
}

fun Fenlario.registerFragmentDestinations(vararg fragments: KClass<out Fragment>) {
    FenlarioNavigation.fragmentDestinations = fragments.toList()
}

fun Fenlario.registerBridgeComponents(vararg factories: BridgeComponentFactory) {
    bridgeComponentFactories = factories.toList()
}

fun Fenlario.registerRouteDecisionHandlers(vararg handlers: Router.RouteDecisionHandler) {
    FenlarioNavigation.routeDecisionHandlers = handlers.toList()
}
