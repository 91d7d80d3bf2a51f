// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the web session of one navigator.
package dev.fenlario.core.turbo.session

import android.webkit.WebView

class Session(val name: String) {
    /** The web view of the navigator's current web destination; null before the first one shows. */
    var webView: WebView? = null
        internal set
}
