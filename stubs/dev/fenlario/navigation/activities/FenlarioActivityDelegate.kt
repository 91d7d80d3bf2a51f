// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the navigators of an activity.
package dev.fenlario.navigation.activities

import androidx.appcompat.app.AppCompatActivity
import dev.fenlario.navigation.navigator.Navigator
import dev.fenlario.navigation.navigator.NavigatorConfiguration

class FenlarioActivityDelegate(private val fenlarioActivity: FenlarioActivity) {
    val activity: AppCompatActivity get() = fenlarioActivity

    private val navigators = mutableListOf<Navigator>()

    /** The navigator of the first configuration's host once that host is created (else the first one created). */
    val currentNavigator: Navigator?
        get() {
            val firstHostId = fenlarioActivity.navigatorConfigurations().firstOrNull()?.navigatorHostId
            return navigators.firstOrNull { it.configuration.navigatorHostId == firstHostId } ?: navigators.firstOrNull()
        }

    internal fun navigatorConfiguration(hostId: Int): NavigatorConfiguration =
        fenlarioActivity.navigatorConfigurations().firstOrNull { it.navigatorHostId == hostId }
            ?: error("No NavigatorConfiguration has the navigatorHostId $hostId")

    internal fun registerNavigator(navigator: Navigator) {
        navigators.removeAll { it.configuration.navigatorHostId == navigator.configuration.navigatorHostId }
        navigators.add(navigator)
    }

    internal fun unregisterNavigator(navigator: Navigator) {
        navigators.remove(navigator)
    }
}
