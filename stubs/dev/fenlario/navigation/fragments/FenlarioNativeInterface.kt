// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the JavaScript interface of its web views.
package dev.fenlario.navigation.fragments

import android.webkit.JavascriptInterface

/**
 * Added to each web view as `FenlarioNative`. Pages post bridge messages
 * (`{"id":..,"component":..,"event":..,"data":{..}}`) and tell of form submissions; each call is
 * handled on the main thread (at once when made on it, else posted to the main looper).
 */
class FenlarioNativeInterface internal constructor(private val web: WebDestinationHelper) {
    @JavascriptInterface
    fun postMessage(json: String) = web.onMain { web.receiveMessage(json) }

    @JavascriptInterface
    fun formSubmissionStarted(location: String) = web.onMain { web.formSubmissionStarted(location) }

    @JavascriptInterface
    fun formSubmissionFinished(location: String) = web.onMain { web.formSubmissionFinished(location) }

    companion object {
        const val NAME = "FenlarioNative"
    }
}
