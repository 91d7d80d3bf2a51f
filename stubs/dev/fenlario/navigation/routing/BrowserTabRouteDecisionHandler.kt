// Stand-in for the web-navigation library dev.fenlario (not served anywhere): opens other sites outside the app.
package dev.fenlario.navigation.routing

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.util.Log
import dev.fenlario.navigation.activities.FenlarioActivity
import dev.fenlario.navigation.navigator.NavigatorConfiguration

/** Any location off the app's site goes to an app that views it (ACTION_VIEW). */
class BrowserTabRouteDecisionHandler : Router.RouteDecisionHandler {
    override fun matches(location: String, configuration: NavigatorConfiguration): Boolean =
        !Router.isAppLocation(location, configuration)

    override fun handle(
        location: String,
        configuration: NavigatorConfiguration,
        activity: FenlarioActivity,
    ): Router.Decision {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(location)))
        } catch (e: ActivityNotFoundException) {
            Log.w("BrowserTabRoute", "No app opens $location", e)
        }
        return Router.Decision.CANCEL
    }
}
