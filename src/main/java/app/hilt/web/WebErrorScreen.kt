/*
 * Draws the error screen that the web fragments put in place of a failed visit. The title gets the
 * status code appended when it is positive, and the message comes from getErrorMessageRes. A 426
 * status adds a button that opens the app's store listing through openStoreListing. Callers use
 * fillHeight to choose between a full-height box and a fixed 200dp box, and isOffline to decide
 * whether errors outside the HTTP ranges read as offline.
 */
package app.hilt.web

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import app.R
import app.views.showPrimaryFilledButton
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import theme.AppTheme
import ui.contentWidth
import ui.findActivity
import ui.spacingLarge
import ui.spacingMedium

@Composable
fun WebErrorScreen(
    statusCode: Int,
    fillHeight: Boolean = true,
    isOffline: Boolean = true,
) {
    AppTheme {
        val baseModifier = Modifier
            .padding(spacingLarge)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
        // Full height suits a whole screen, while embedded hosts such as sheets and modals pass
        // false to get a 200dp box.
        val modifier = if (fillHeight) {
            baseModifier.fillMaxHeight()
        } else {
            baseModifier.height(200.dp)
        }
        Box(
            modifier = modifier,
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier
                    .width(contentWidth)
                    .padding(spacingLarge),
                verticalArrangement = Arrangement.spacedBy(spacingMedium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Only positive codes are appended, so 404 gives "title (404)", while the -1 used
                // for non-HTTP errors gives the bare title.
                Text(
                    text = stringResource(R.string.errorTitle) + if (statusCode > 0) " ($statusCode)" else "",
                    style = MaterialTheme.typography.titleLarge,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onBackground
                )
                Text(
                    text = stringResource(getErrorMessageRes(statusCode, isOffline)),
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                    color = MaterialTheme.colorScheme.onBackground
                )
                // findActivity can return null, and openStoreListing needs an Activity receiver,
                // so the button appears only when an activity is found.
                val activity = LocalContext.current.findActivity()
                // 426 is the status that getErrorMessageRes maps to the update-required message,
                // so only that screen offers the store button.
                if (statusCode == 426 && activity != null) {
                    showPrimaryFilledButton(
                        modifier = Modifier.padding(spacingMedium),
                        text = R.string.openStoreLabel,
                        onClick = { activity.openStoreListing() })
                }
            }
        }
    }
}

// Falls back to the web store page when no app can open the market link.
private fun Activity.openStoreListing() {
    // The market scheme is handled by an installed store app when one exists.
    val marketUri =
        "market://details?id=com.example.sportsapp".toUri()
    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                marketUri
            )
        )
    } catch (e: ActivityNotFoundException) {
        // Logged at warning level because the web fallback below still lets the user reach the
        // listing.
        logcat("WebErrorScreen", LogPriority.WARN) { e.asLog() }
        // This second launch is not wrapped in a try, so if nothing handles the https link either,
        // the exception leaves this function.
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=com.example.sportsapp".toUri()
            )
        )
    }
}

/**
 * Order matters: exact codes are checked before the ranges, so 426 gives update-required while 418
 * gives the client error and 503 the server error. isOffline only counts outside 400..599, so -1
 * with isOffline true gives the offline message, and 302 with false gives the generic one.
 */
private fun getErrorMessageRes(statusCode: Int, isOffline: Boolean): Int =
    when {
        statusCode == 401 -> R.string.errorUnauthorized
        statusCode == 403 -> R.string.errorForbidden
        statusCode == 404 -> R.string.errorNotFound
        statusCode == 426 -> R.string.errorUpdateRequired
        statusCode in 400..499 -> R.string.errorClient
        statusCode in 500..599 -> R.string.errorServer
        isOffline -> R.string.errorOffline
        else -> R.string.errorGeneric
    }
