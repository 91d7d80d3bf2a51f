package app.hilt.web

import android.webkit.ConsoleMessage
import dev.fenlario.core.turbo.session.Session
import dev.fenlario.core.turbo.webview.FenlarioWebChromeClient
import logcat.logcat

/** The web screens' chrome client: the library's, with the pages' console written to the log. */
class AppWebChromeClient(session: Session) : FenlarioWebChromeClient(session) {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        logcat { "Console: ${consoleMessage.message()} (${consoleMessage.sourceId()}:${consoleMessage.lineNumber()})" }
        // True marks the message as handled, so WebView does not log it a second time.
        return true
    }
}
