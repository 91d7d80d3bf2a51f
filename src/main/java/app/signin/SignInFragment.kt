/*
 * Shows a Compose sign-in form inside a fragment of the navigation library, opened through its
 * deep link, and signs the user in through UserRepository. The fragment owns the form state as
 * Compose snapshot state. It passes that state down to a stateless SignInScreen and takes edits
 * back through callbacks. Its three dependencies are assigned during onAttach and must be in place
 * before signIn runs. A successful attempt hands off to AppCoordinator and the navigator. A failed
 * one shows a message and enables the form again.
 */
package app.signin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.setup.AppCoordinator
import app.views.showPrimaryFilledButton
import com.velvotor.androidai.R
import com.velvotor.androidai.http.models.ApiResult
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dev.fenlario.core.turbo.visit.VisitAction
import dev.fenlario.core.turbo.visit.VisitOptions
import dev.fenlario.navigation.destinations.FenlarioDestinationDeepLink
import dev.fenlario.navigation.fragments.FenlarioFragment
import fragments.AppFragmentInjectable
import kotlinx.coroutines.launch
import network.ApiErrorException
import network.AppUrls
import repository.UserRepository

/**
 * The native sign-in screen. A successful sign-in leaves the session cookie in the web views'
 * store; the path configuration is then loaded again and the app opens its start page.
 */
@FenlarioDestinationDeepLink(uri = "fenlario://fragment/sign_in")
class SignInFragment : FenlarioFragment() {

    /**
     * Lateinit and assigned from outside the class during injection; reading it before onAttach
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var appUrls: AppUrls

    lateinit var userRepository: UserRepository

    lateinit var appCoordinator: AppCoordinator

    /**
     * Stops a second injection when the same instance is attached again, so the dependencies keep
     * the objects they first received.
     */
    private var injected = false

    /**
     * Snapshot state: each write recomposes the ComposeView content, so typing and busy changes
     * show at once.
     */
    private var email by mutableStateOf("")
    private var password by mutableStateOf("")
    /**
     * True while a request runs; it disables both fields and switches the button to its progress
     * indicator.
     */
    private var busy by mutableStateOf(false)
    private var errorMessage by mutableStateOf<String?>(null)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as AppFragmentInjectable).inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The view tree's lifecycle follows the fragment's view, so a recreated view gets a
            // fresh composition while these state properties keep their values.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    SignInScreen(
                        email = email,
                        onEmailChange = { email = it },
                        password = password,
                        onPasswordChange = { password = it },
                        busy = busy,
                        errorMessage = errorMessage,
                        onSignIn = ::signIn
                    )
                }
            }
        }

    private fun signIn() {
        busy = true
        errorMessage = null
        viewLifecycleOwner.lifecycleScope.launch {
            val result = userRepository.signIn(email.trim(), password)
            // Cleared before branching, so the form is enabled again whichever result arrives.
            busy = false
            when (result) {
                is ApiResult.Success -> {
                    appCoordinator.loadPathConfiguration()
                    // REPLACE, so back from the start page does not return to this screen.
                    navigator.route(appUrls.startUrl(), VisitOptions(action = VisitAction.REPLACE))
                }
                is ApiResult.Error -> {
                    // The server's own explanation when it gave one, else a general message.
                    errorMessage = (result.throwable as? ApiErrorException)?.message
                        ?: getString(R.string.sign_in_failed)
                }
            }
        }
    }

    /**
     * Test tags applied in SignInScreen, so tests can find the two fields and the error text by
     * tag.
     */
    companion object {
        const val EMAIL_TAG = "sign_in_email"
        const val PASSWORD_TAG = "sign_in_password"
        const val ERROR_TAG = "sign_in_error"
    }
}

/**
 * Holds no state: every value comes in as a parameter and every edit goes out through a callback,
 * so the fragment's properties remain the single source.
 */
@Composable
private fun SignInScreen(
    email: String,
    onEmailChange: (String) -> Unit,
    password: String,
    onPasswordChange: (String) -> Unit,
    busy: Boolean,
    errorMessage: String?,
    onSignIn: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.padding(24.dp)) {
            Text(
                text = stringResource(R.string.sign_in_title),
                style = MaterialTheme.typography.headlineSmall
            )
            // The email keyboard type only changes the soft keyboard; no format check happens
            // before sign-in.
            OutlinedTextField(
                value = email,
                onValueChange = onEmailChange,
                label = { Text(stringResource(R.string.sign_in_email)) },
                singleLine = true,
                enabled = !busy,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp).testTag(SignInFragment.EMAIL_TAG)
            )
            // The transformation masks what is displayed; the password state still holds the plain
            // text that is sent.
            OutlinedTextField(
                value = password,
                onValueChange = onPasswordChange,
                label = { Text(stringResource(R.string.sign_in_password)) },
                singleLine = true,
                enabled = !busy,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp).testTag(SignInFragment.PASSWORD_TAG)
            )
            // The error line exists only while errorMessage is non-null, and signIn sets it back
            // to null at each attempt.
            if (errorMessage != null) {
                Text(
                    text = errorMessage,
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(top = 16.dp).testTag(SignInFragment.ERROR_TAG)
                )
            }
            // showProgressIndicator follows busy, so the button shows progress for the whole
            // request.
            showPrimaryFilledButton(
                text = R.string.sign_in_button,
                showProgressIndicator = busy,
                onClick = onSignIn
            )
        }
    }
}
