/*
 * Renders the error screen in Compose under Robolectric and checks the text shown for each status
 * code and for the offline case. It also checks that the update-required screen's store button
 * opens the store's web page when only a browser can handle it.
 */
package app.hilt.web

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.velvotor.androidai.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebErrorScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun showsTheMessageOfEachCode() {
        // Held in Compose state, so each assignment recomposes the same screen instead of setting
        // new content.
        var code by mutableStateOf(0)
        var offline by mutableStateOf(true)
        compose.setContent { WebErrorScreen(statusCode = code, isOffline = offline) }
        val title = compose.activity.getString(R.string.errorTitle)
        // 418 stands for any other client error and 503 for server errors, while -1 with offline
        // true is the no-connection case.
        listOf(
            401 to R.string.errorUnauthorized, 403 to R.string.errorForbidden, 404 to R.string.errorNotFound,
            426 to R.string.errorUpdateRequired, 418 to R.string.errorClient, 503 to R.string.errorServer,
            -1 to R.string.errorOffline,
        ).forEach { (status, message) ->
            code = status
            // Positive codes show the title with the code in parentheses, as in "(404)"; for -1
            // the title stands alone.
            compose.onNodeWithText(if (status > 0) "$title ($status)" else title).assertExists()
            compose.onNodeWithText(compose.activity.getString(message)).assertExists()
        }
        // The code is still -1 here, so turning offline off gives the generic message.
        offline = false
        compose.onNodeWithText(compose.activity.getString(R.string.errorGeneric)).assertExists()
    }

    @Test
    fun updateRequiredOpensTheStoreOnTheWebWithoutAStoreApp() {
        val web = "https://play.google.com/store/apps/details?id=com.example.sportsapp"
        val app = shadowOf(compose.activity.application)
        // With activity checking on, starting an intent that no activity resolves fails instead of
        // being recorded.
        app.checkActivities(true)
        // Only the web URL resolves, to a browser, so the screen has to open the store through it.
        shadowOf(compose.activity.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } },
        )
        compose.setContent { WebErrorScreen(statusCode = 426) }
        compose.onNodeWithText(compose.activity.getString(R.string.openStoreLabel)).performClick()
        // The intent actually started carries the web store URL as its data.
        assertEquals(web, app.nextStartedActivity.dataString)
    }
}
