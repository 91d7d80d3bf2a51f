// Stand-in for the web-navigation library dev.fenlario (not served anywhere): a web page destination.
package dev.fenlario.navigation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import dev.fenlario.core.turbo.errors.VisitError
import dev.fenlario.core.turbo.webview.FenlarioWebChromeClient
import dev.fenlario.navigation.destinations.FenlarioDestination
import dev.fenlario.navigation.navigator.Navigator

/**
 * Shows its location in a web view under a toolbar: the page is fetched when the view is
 * created, then [onVisitCompleted] or [onVisitErrorReceived] is called on the main thread.
 */
open class FenlarioWebFragment : Fragment(), FenlarioDestination {
    private val web = object : WebDestinationHelper(this) {
        override fun createWebChromeClient() = this@FenlarioWebFragment.createWebChromeClient()
        override fun visitCompleted(location: String) = onVisitCompleted(location, false)
        override fun visitErrorReceived(location: String, error: VisitError) = onVisitErrorReceived(location, error)
        override fun formSubmissionStarted(location: String) = onFormSubmissionStarted(location)
        override fun formSubmissionFinished(location: String) = onFormSubmissionFinished(location)
    }

    override val fragment: Fragment get() = this
    override val navigator: Navigator get() = navigatorOf(this)
    override val location: String get() = locationOf(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        web.onCreateView(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        web.onViewCreated(view)
    }

    override fun onDestroyView() {
        web.onDestroyView()
        super.onDestroyView()
    }

    open fun createWebChromeClient(): FenlarioWebChromeClient = FenlarioWebChromeClient(navigator.session)

    open fun onVisitCompleted(location: String, completedOffline: Boolean) {}

    /** Shows [createErrorView] over the page. */
    open fun onVisitErrorReceived(location: String, error: VisitError) {
        web.showErrorView(createErrorView(error))
    }

    open fun onFormSubmissionStarted(location: String) {}

    open fun onFormSubmissionFinished(location: String) {}

    open fun createErrorView(error: VisitError): View = web.createDefaultErrorView(layoutInflater)

    fun toolbarForNavigation(): Toolbar? = web.toolbar()
}
