// Stand-in for the web-navigation library dev.fenlario (not served anywhere): what its two web fragments share.
package dev.fenlario.navigation.fragments

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import dev.fenlario.core.turbo.errors.HttpError
import dev.fenlario.core.turbo.errors.LoadError
import dev.fenlario.core.turbo.errors.VisitError
import dev.fenlario.core.turbo.util.Background
import dev.fenlario.core.turbo.webview.FenlarioWebChromeClient
import dev.fenlario.navigation.R
import dev.fenlario.navigation.destinations.FenlarioDestination
import java.io.IOException
import okhttp3.Request

/**
 * The web view of one web destination: visits its location over HTTP (with the web cookies),
 * loads the page, reports the outcome, and carries the bridge. The fragment gives its open
 * callbacks through the abstract members.
 */
internal abstract class WebDestinationHelper(private val destination: FenlarioDestination) {
    abstract fun createWebChromeClient(): FenlarioWebChromeClient
    abstract fun visitCompleted(location: String)
    abstract fun visitErrorReceived(location: String, error: VisitError)
    abstract fun formSubmissionStarted(location: String)
    abstract fun formSubmissionFinished(location: String)

    private val bridge by lazy { BridgeDelegate(destination) }
    private var view: View? = null
    private var webView: WebView? = null

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.fenlario_fragment_web, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    fun onViewCreated(view: View) {
        this.view = view
        val webView = WebView(view.context)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                destination.navigator.route(request.url.toString())
                return true
            }
        }
        webView.webChromeClient = createWebChromeClient()
        webView.addJavascriptInterface(FenlarioNativeInterface(this), FenlarioNativeInterface.NAME)
        view.findViewById<ViewGroup>(R.id.fenlario_webView_container).addView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        this.webView = webView
        bridge.webView = webView
        destination.navigator.session.webView = webView
        toolbar()?.let { toolbar ->
            if (destination.navigator.canPop()) {
                toolbar.setNavigationIcon(R.drawable.ic_back)
                toolbar.setNavigationOnClickListener { destination.navigator.pop() }
            }
        }
        visit(destination.location)
    }

    fun onDestroyView() {
        val session = destination.navigator.session
        if (session.webView === webView) session.webView = null
        bridge.webView = null
        webView = null
        view = null
    }

    fun toolbar(): Toolbar? = view?.findViewById(R.id.toolbar)

    /** GET of [location] in the background; the result is handled on the main thread. */
    private fun visit(location: String) {
        val webView = webView ?: return
        val request = try {
            val cookie = CookieManager.getInstance().getCookie(location)
            Request.Builder().url(location).apply { if (!cookie.isNullOrEmpty()) header("Cookie", cookie) }.build()
        } catch (e: IllegalArgumentException) {
            visitErrorReceived(location, LoadError(e.message ?: "Bad location $location"))
            return
        }
        Background.run {
            val result = try {
                Background.httpClient.newCall(request).execute().use { response ->
                    VisitResult(response.request.url.toString(), response.code, response.body?.string().orEmpty(), response.headers("Set-Cookie"))
                }
            } catch (e: IOException) {
                VisitResult(location, 0, e.toString(), emptyList())
            }
            Background.onMain { if (this.webView === webView) visitFinished(location, webView, result) }
        }
    }

    private fun visitFinished(location: String, webView: WebView, result: VisitResult) {
        result.setCookies.forEach { CookieManager.getInstance().setCookie(result.url, it) }
        when {
            result.statusCode == 0 -> visitErrorReceived(location, LoadError(result.body))
            result.statusCode >= 400 -> visitErrorReceived(location, HttpError.from(result.statusCode))
            else -> {
                view?.findViewById<ViewGroup>(R.id.fenlario_error_container)?.visibility = View.GONE
                webView.loadDataWithBaseURL(result.url, result.body, "text/html", "utf-8", null)
                visitCompleted(result.url)
            }
        }
    }

    /** Shows [errorView] over the web view, in place of an earlier one. */
    fun showErrorView(errorView: View) {
        val container = view?.findViewById<ViewGroup>(R.id.fenlario_error_container) ?: return
        container.removeAllViews()
        container.addView(
            errorView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        container.visibility = View.VISIBLE
    }

    fun createDefaultErrorView(inflater: LayoutInflater): View = inflater.inflate(R.layout.fenlario_error, null, false)

    fun receiveMessage(json: String) {
        val message = try {
            Message.fromJson(json)
        } catch (e: IllegalArgumentException) {
            return
        }
        bridge.bridgeDidReceiveMessage(message)
    }

    fun onMain(block: () -> Unit) = Background.onMain(block)

    private class VisitResult(val url: String, val statusCode: Int, val body: String, val setCookies: List<String>)
}
