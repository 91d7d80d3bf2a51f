/*
 * Provides the main web fragment. It gets a user repository, a UserApi read as jumpstart
 * configuration, and app URLs through injection. It remembers the location of the last completed
 * visit and uses it to show the Done item and hide the title on auth locations, reapplying that
 * state on resume; tapping Done routes to that location's return path. Unauthorized visit errors
 * reroute to the root URL instead of showing an error view. The menu is inflated and its listener
 * installed in onViewCreated, and menu item lookups return null before that.
 */
package app.hilt.web

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.R
import network.AppUrls
import dev.fenlario.core.turbo.errors.HttpError
import dev.fenlario.core.turbo.errors.VisitError
import dev.fenlario.core.turbo.visit.VisitAction
import dev.fenlario.core.turbo.visit.VisitOptions
import dev.fenlario.core.turbo.webview.FenlarioWebChromeClient
import dev.fenlario.navigation.destinations.FenlarioDestinationDeepLink
import javax.inject.Inject
import logcat.LogPriority
import logcat.logcat
import ui.AuthLocations
import repository.UserApi
import repository.UserRepository

/**
 * Main web fragment. Shows the native toolbar menu items depending on the
 * visited location.
 *
 * When jumpstart is enabled and the user isn't authenticated, the root URL
 * is loaded again whenever the fragment starts.
 */
@FenlarioDestinationDeepLink(uri = "fenlario://fragment/web")
open class WebFragment : HiltFenlarioWebFragment() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var jumpstartConfiguration: UserApi

    @Inject
    lateinit var appUrls: AppUrls

    /**
     * Stays null until the first visit completes, and while it is null both onResume and
     * navigateToLastLocation do nothing.
     */
    private var lastLocation: String? = null

    override fun createWebChromeClient(): FenlarioWebChromeClient {
        return AppWebChromeClient(navigator.session)
    }

    override fun onStart() {
        super.onStart()

        if (!userRepository.isAuthenticated && jumpstartConfiguration.isEnabled) {
            navigateToRootUrl()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateToolbarMenu()
        installMenuClickListener()
    }

    override fun onVisitCompleted(location: String, completedOffline: Boolean) {
        super.onVisitCompleted(location, completedOffline)
        // Stored before the menu update so that onResume can later reapply the same state.
        lastLocation = location
        updateMenuForLocation(location)
    }

    override fun onResume() {
        super.onResume()

        // Reapplies the auth-location menu state each time the fragment resumes, using the last
        // completed visit.
        lastLocation?.let { location ->
            updateMenuForLocation(location)
        }
    }

    override fun onFormSubmissionStarted(location: String) {
        formMenuItem?.isVisible = true
    }

    override fun onFormSubmissionFinished(location: String) {
        formMenuItem?.isVisible = false
    }

    override fun onVisitErrorReceived(location: String, error: VisitError) {
        // Only the Unauthorized value is intercepted, and every other error goes to the base
        // class.
        if (error == HttpError.ClientError.Unauthorized) {
            navigateToRootUrl()
        } else {
            super.onVisitErrorReceived(location, error)
        }
    }

    override fun createErrorView(error: VisitError): View {
        // Non-HTTP errors become -1, for which WebErrorScreen appends no code to the title.
        val statusCode = when (error) {
            is HttpError -> error.statusCode
            else -> {
                logcat(LogPriority.WARN) { "TurboVisitError occurred, non HTTP error: $error" }
                -1
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // The defaults are full height with isOffline true, so a non-HTTP error (-1) shows
                // the offline message on a full screen.
                WebErrorScreen(statusCode = statusCode)
            }
        }
    }

    private fun installMenuClickListener() {
        toolbarForNavigation()?.setOnMenuItemClickListener(::onMenuItemClicked)
    }

    private fun onMenuItemClicked(item: MenuItem): Boolean {
        // Returning true marks Done as consumed, while false leaves any other item unhandled by
        // this listener.
        return when (item.itemId) {
            R.id.doneMenuItem -> {
                navigateToLastLocation()
                true
            }
            else -> {
                false
            }
        }
    }

    // On auth locations, show the Done menu button and hide the title.
    // Otherwise, hide the Done menu button and show the title.
    private fun updateMenuForLocation(location: String) {
        AuthLocations.isAuthLocation(location).let { isAuthLocation ->
            doneMenuItem?.isVisible = isAuthLocation
            setToolbarTitleHidden(isAuthLocation)
        }
    }

    private fun setToolbarTitleHidden(hideTitle: Boolean) {
        toolbarForNavigation()?.title = if (hideTitle) "" else null
    }

    private val formMenuItem: MenuItem?
        get() = toolbarForNavigation()?.menu?.findItem(R.id.formMenuItem)

    private val doneMenuItem: MenuItem?
        get() = toolbarForNavigation()?.menu?.findItem(R.id.doneMenuItem)

    private fun navigateToRootUrl() {
        // REPLACE swaps the current visit for the root instead of adding a new entry.
        navigator.route(
            appUrls.root,
            VisitOptions(
                action = VisitAction.REPLACE
            )
        )
    }

    private fun navigateToLastLocation() {
        // Returns early when no visit has completed yet or when returnPathFor yields null for the
        // last location.
        val authLocation = lastLocation?.let { AuthLocations.returnPathFor(it) } ?: return
        navigator.route(
            appUrls.forLocation(authLocation),
            VisitOptions(
                action = VisitAction.REPLACE
            )
        )
    }

    private fun inflateToolbarMenu() {
        toolbarForNavigation()?.inflateMenu(R.menu.webToolbar)
    }
}
