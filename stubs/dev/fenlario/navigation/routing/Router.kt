// Stand-in for the web-navigation library dev.fenlario (not served anywhere): deciding where a location opens.
package dev.fenlario.navigation.routing

import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.navigator.NavigatorConfiguration
import java.net.URI

object Router {
    interface RouteDecisionHandler {
        fun matches(location: String, configuration: NavigatorConfiguration): Boolean

        fun handle(location: String, configuration: NavigatorConfiguration, activity: FenlarioActivity): Decision
    }

    enum class Decision {
        /** Show the location in the app. */
        NAVIGATE,

        /** The handler dealt with it; the app does not navigate. */
        CANCEL,
    }

    /** The first handler that matches decides; with none matching the app navigates. */
    internal fun decide(
        location: String,
        configuration: NavigatorConfiguration,
        activity: FenlarioActivity,
        handlers: List<RouteDecisionHandler>,
    ): Decision = handlers.firstOrNull { it.matches(location, configuration) }
        ?.handle(location, configuration, activity)
        ?: Decision.NAVIGATE

    /** True when [location] has the start location's host (the app's own site). */
    internal fun isAppLocation(location: String, configuration: NavigatorConfiguration): Boolean {
        val host = hostOf(location)
        return host != null && host.equals(hostOf(configuration.startLocation), ignoreCase = true)
    }

    private fun hostOf(location: String): String? = try {
        URI(location).host
    } catch (e: Exception) {
        null
    }
}
