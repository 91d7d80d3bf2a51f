/*
 * Shows a modal variant of WebFragment that keeps the base menu, auth rerouting and jumpstart
 * behavior. After the base view setup it also styles the toolbar, and it shows the short error
 * screen.
 */
package app.hilt.web

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import dev.fenlario.core.turbo.errors.HttpError
import dev.fenlario.core.turbo.errors.VisitError
import dev.fenlario.navigation.destinations.FenlarioDestinationDeepLink
import logcat.LogPriority
import logcat.logcat
import ui.styleToolbar

@FenlarioDestinationDeepLink(uri = "fenlario://fragment/web/modal")
class WebModalFragment : WebFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the menu is inflated and its click listener installed before the
        // toolbar is styled.
        super.onViewCreated(view, savedInstanceState)
        applyToolbarStyle()
    }

    override fun createErrorView(error: VisitError): View {
        val statusCode = when (error) {
            is HttpError -> error.statusCode
            else -> {
                logcat(LogPriority.WARN) { "TurboVisitError occurred, non HTTP error: $error" }
                -1
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // A 200dp box fits the modal, and isOffline = false makes non-HTTP errors (-1)
                // show the generic message.
                WebErrorScreen(
                    statusCode = statusCode,
                    fillHeight = false,
                    isOffline = false,
                )
            }
        }
    }

    private fun applyToolbarStyle() {
        toolbarForNavigation()?.let(::styleToolbar)
    }
}
