// Stand-in for the web-navigation library dev.fenlario (not served anywhere): keeps the app's own site in the app.
package dev.fenlario.navigation.routing

import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.navigator.NavigatorConfiguration

class AppNavigationRouteDecisionHandler : Router.RouteDecisionHandler {
    override fun matches(location: String, configuration: NavigatorConfiguration): Boolean =
        Router.isAppLocation(location, configuration)

    override fun handle(
        location: String,
        configuration: NavigatorConfiguration,
        activity: FenlarioActivity,
    ): Router.Decision = Router.Decision.NAVIGATE
}
