// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the bridge of one destination's web view.
package dev.fenlario.core.bridge

import android.webkit.WebView
import dev.fenlario.core.config.Fenlario
import dev.fenlario.navigation.destinations.FenlarioDestination

/**
 * Bridge of one destination: creates each registered component once, by name, on its first
 * message, and delivers replies to the page with `window.Fenlario.receive(<json>)`.
 */
class BridgeDelegate(val destination: FenlarioDestination) {
    internal var webView: WebView? = null
    private val components = mutableMapOf<String, BridgeComponent>()

    internal fun bridgeDidReceiveMessage(message: Message) {
        val component = components[message.component] ?: createComponent(message.component) ?: return
        component.didReceive(message)
    }

    private fun createComponent(name: String): BridgeComponent? {
        val factory = Fenlario.bridgeComponentFactories.firstOrNull { it.name == name } ?: return null
        return factory.factory(name, this).also { components[name] = it }
    }

    internal fun replyWith(message: Message): Boolean {
        val webView = webView ?: return false
        webView.evaluateJavascript("window.Fenlario.receive(${message.toJson()})", null)
        return true
    }
}
