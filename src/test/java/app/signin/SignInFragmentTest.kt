/*
 * Drives the sign-in form of MainActivity against a local StandInServer and checks both outcomes.
 * A rejected sign-in shows the server's formatted errors in the error node, and an accepted one
 * loads the start page signed in and removes the form. openSignIn points the app at the server
 * through the app.baseUrl system property before the activity is built, then routes to the sign-in
 * path, fills the tagged fields and clicks the button. tearDown stops the server and clears the
 * property.
 */
package app.signin

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.velvotor.androidai.main.MainActivity
import com.velvotor.androidai.main.MainScreen.waitUntil
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class SignInFragmentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The server starts while the test instance is built, and JUnit builds a new instance for each
     * test method, so each test gets its own server and baseUrl.
     */
    private val server = StandInServer()
    private val baseUrl = server.start()

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty("app.baseUrl")
    }

    private fun openSignIn(email: String, password: String): MainActivity {
        // The property has to be in place before buildActivity, so that the app is created with
        // this server's address.
        System.setProperty("app.baseUrl", baseUrl)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.delegate.currentNavigator!!.route("$baseUrl${StandInServer.SIGN_IN_PATH}")
        // Runs the posted navigation so the sign-in fragment's tagged fields exist before they are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        compose.onNodeWithTag(SignInFragment.EMAIL_TAG).performTextInput(email)
        // An empty password is left untyped, so the form sends a blank one, which the server
        // answers with "password: can't be blank".
        if (password.isNotEmpty()) compose.onNodeWithTag(SignInFragment.PASSWORD_TAG).performTextInput(password)
        compose.onNode(hasText("Sign in") and hasClickAction()).performClick()
        return activity
    }

    /**
     * Walks the view tree depth first and returns the data last loaded into the first WebView that
     * has any, or null when no WebView has loaded data.
     */
    private fun pageText(view: View): String? = when (view) {
        is WebView -> shadowOf(view).lastLoadDataWithBaseURL?.data
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { pageText(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun wrongCredentialsShowTheServersErrors() {
        openSignIn("nobody", "")

        // The server's answer arrives asynchronously, so this waits up to 10 s for an error node
        // to exist before asserting its exact text.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag(SignInFragment.ERROR_TAG).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithTag(SignInFragment.ERROR_TAG)
            .assertTextEquals("Invalid email or password.\n- email: is invalid\n- password: can't be blank")
    }

    @Test
    fun goodCredentialsOpenTheStartPageSignedIn() {
        val activity = openSignIn(StandInServer.KNOWN_EMAIL, StandInServer.KNOWN_PASSWORD)

        // The sign-in resumes on the main looper, which only MainScreen's wait runs here.
        activity.waitUntil {
            pageText(activity.window.decorView)?.contains("Signed in as ${StandInServer.KNOWN_EMAIL}") == true
        }
        // The email field leaving the tree shows that the sign-in screen has been replaced.
        compose.waitUntil(10_000) { compose.onAllNodesWithTag(SignInFragment.EMAIL_TAG).fetchSemanticsNodes().isEmpty() }
    }
}
