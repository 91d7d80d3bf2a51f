/*
 * Hosts a web visit inside a bottom sheet, reached through the annotated deep link. The toolbar
 * menu is inflated in onViewCreated, and it must be, because getSubmitMenuItem only finds the form
 * item after that, so the visibility toggles during form submissions rely on it. Failed visits are
 * replaced by a short Compose error screen instead of the full-height one.
 */
package app.hilt.web

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.ComposeView
import app.R
import dev.fenlario.core.turbo.errors.HttpError
import dev.fenlario.core.turbo.errors.VisitError
import dev.fenlario.core.turbo.webview.FenlarioWebChromeClient
import dev.fenlario.navigation.destinations.FenlarioDestinationDeepLink
import dev.fenlario.navigation.fragments.FenlarioWebBottomSheetFragment
import logcat.LogPriority
import logcat.logcat

@FenlarioDestinationDeepLink(uri = "fenlario://fragment/web/modal/sheet")
class WebBottomSheetFragment : FenlarioWebBottomSheetFragment() {

    override fun createWebChromeClient(): FenlarioWebChromeClient {
        return AppWebChromeClient(navigator.session)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflateNavigationMenu()
    }

    override fun onFormSubmissionStarted(location: String) {
        // Shows the form item while a submission is running; nothing happens if there is no
        // toolbar or the menu isn't inflated yet.
        getSubmitMenuItem()?.isVisible = true
    }

    override fun onFormSubmissionFinished(location: String) {
        getSubmitMenuItem()?.isVisible = false
    }

    override fun createErrorView(error: VisitError): View {
        // Non-HTTP errors map to -1, which WebErrorScreen treats as having no status code, so the
        // title shows no number.
        val statusCode = when (error) {
            is HttpError -> error.statusCode
            else -> {
                logcat(LogPriority.WARN) { "TurboVisitError occurred, non HTTP error: $error" }
                -1
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                // A fixed 200dp height suits the sheet, and isOffline = false makes a -1 status
                // show the generic message rather than the offline one.
                WebErrorScreen(
                    statusCode = statusCode,
                    fillHeight = false,
                    isOffline = false,
                )
            }
        }
    }

    private fun inflateNavigationMenu() {
        toolbarForNavigation()?.inflateMenu(R.menu.webToolbar)
    }

    private fun getSubmitMenuItem(): MenuItem? = toolbarForNavigation()?.menu?.findItem(R.id.formMenuItem)
}
