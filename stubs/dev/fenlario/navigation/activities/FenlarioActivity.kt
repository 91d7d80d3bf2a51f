// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the activity that hosts navigators.
package dev.fenlario.navigation.activities

import androidx.appcompat.app.AppCompatActivity
import dev.fenlario.navigation.navigator.NavigatorConfiguration

/**
 * Its layout holds one `NavigatorHost` per [NavigatorConfiguration], each with the
 * configuration's `navigatorHostId`.
 */
abstract class FenlarioActivity : AppCompatActivity() {
    // Named apart on the JVM from AppCompatActivity.getDelegate(), which Java subclasses also see.
    @get:JvmName("getFenlarioDelegate")
    val delegate: FenlarioActivityDelegate = FenlarioActivityDelegate(this)

    abstract fun navigatorConfigurations(): List<NavigatorConfiguration>
}
