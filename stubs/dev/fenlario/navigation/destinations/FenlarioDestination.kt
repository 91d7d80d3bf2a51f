// Stand-in for the web-navigation library dev.fenlario (not served anywhere): a screen the navigator shows.
package dev.fenlario.navigation.destinations

import androidx.fragment.app.Fragment
import dev.fenlario.navigation.navigator.Navigator

interface FenlarioDestination {
    val fragment: Fragment
    val navigator: Navigator

    /** The location this destination shows (its argument `location`). */
    val location: String
}

/** The path configuration's `uri` that selects the annotated fragment class. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FenlarioDestinationDeepLink(val uri: String)
