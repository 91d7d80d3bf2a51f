// Stand-in for the web-navigation library dev.fenlario (not served anywhere): the chrome client of its web views.
package dev.fenlario.core.turbo.webview

import android.webkit.WebChromeClient
import dev.fenlario.core.turbo.session.Session

open class FenlarioWebChromeClient(val session: Session) : WebChromeClient()
