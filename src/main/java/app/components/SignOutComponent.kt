/*
 * Handles the signOut bridge event by calling UserRepository.signOut on the IO dispatcher. Back on
 * the main dispatcher, it either routes the destination's navigator to the home URL or shows the
 * error in a toast. No reply is sent to the web side; the outcome shows only as navigation or a
 * toast.
 */
package app.components

import com.velvotor.androidai.http.models.ApiResult
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import androidx.lifecycle.lifecycleScope
import dispatchers.AppDispatchers
import network.AppUrls
import logging.LogLevel
import app.Logger
import app.ThrowableFormatter
import app.views.ToastHelper
import repository.UserRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignOutComponent(
    name: String,
    private val delegate: BridgeDelegate,
    private val userRepository: UserRepository,
    private val appUrls: AppUrls,
    private val dispatchers: AppDispatchers
) : BridgeComponent(name, delegate) {
    init {
        Logger.log(LogLevel.DEBUG, this, "Sign Out Component init.")
    }

    private fun handleSignOutResult(result: ApiResult) {
        when (result) {
            is ApiResult.Success -> {
                val path = appUrls.home()
                Logger.log(LogLevel.DEBUG, this, "Sign out successful, redirecting to home: $path")
                delegate.destination.navigator.route(path)
            }
            is ApiResult.Error -> {
                // When the error has no throwable, the toast shows "Error not found".
                val message: String = result.throwable?.let { ThrowableFormatter.format(it) } ?: "Error not found"
                Logger.log(LogLevel.ERROR, this, "Sign out failure: $message")
                // context is null once the fragment is detached, and then the failure is only
                // logged.
                val context = delegate.destination.fragment.context
                if (context != null) ToastHelper.show(context, message)
            }
        }

    }

    private fun signOut() {
        // This will trigger a cookie deletion (clearing the session)
        Logger.log(LogLevel.DEBUG, this, "Sign out called, clearing cookies (clearing session).")
        val fragment = delegate.destination.fragment
        // The coroutine is tied to the fragment's view lifecycle, so it is cancelled if the view
        // is destroyed before the repository call returns. viewLifecycleOwner itself throws if no
        // view exists yet.
        fragment.viewLifecycleOwner.lifecycleScope.launch(dispatchers.io()) {
            val result: ApiResult = userRepository.signOut()
            // Navigation and toasts touch the UI, so the result is handled on the main dispatcher.
            withContext(dispatchers.main()) {
                handleSignOutResult(result)
            }
        }
    }

    override fun onReceive(message: Message) {
        Logger.log(LogLevel.DEBUG, this, "Received message: $message")
        when (message.event) {
            "signOut" -> signOut()
            else -> Logger.log(LogLevel.WARN, this, "Sign out event received with no handler: ${message.event}")
        }
    }
}
