// Stand-in for the web-navigation library dev.fenlario (not served anywhere): its entry point and settings.
package dev.fenlario.core.config

import android.content.Context
import dev.fenlario.core.bridge.BridgeComponentFactory
import dev.fenlario.core.bridge.BridgeComponentJsonConverter
import dev.fenlario.core.turbo.config.PathConfiguration

object Fenlario {
    val config = FenlarioConfig()

    /** The rules that pick a destination for a location. */
    val pathConfiguration = PathConfiguration()

    /** Set by `registerBridgeComponents`. */
    internal var bridgeComponentFactories: List<BridgeComponentFactory> = emptyList()

    /** Loads the bundled asset now and the server's copy in the background (see [PathConfiguration.load]). */
    fun loadPathConfiguration(
        context: Context,
        location: PathConfiguration.Location,
        options: PathConfiguration.LoaderOptions = PathConfiguration.LoaderOptions(),
    ) {
        pathConfiguration.load(context, location, options)
    }
}

class FenlarioConfig {
    var debugLoggingEnabled: Boolean = false
    var webViewDebuggingEnabled: Boolean = false
    var jsonConverter: BridgeComponentJsonConverter? = null
}
