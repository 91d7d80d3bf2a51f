/*
 * Bridge component that starts a notification token fetch each time any message arrives; the
 * message itself is only logged. The fetch runs as a coroutine on the main dispatcher in the
 * lifecycle scope of the delegate's destination fragment. Debug lines are written only when the
 * current logger accepts the debug level.
 */
package app.components

import androidx.lifecycle.lifecycleScope
import logging.LogLevel
import app.logging.LogTag
import app.logging.Logger
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import notifications.NotificationManager

/**
 * Fenlario BridgeComponent that fetches the notification token
 * whenever it receives a message.
 */
class NotificationTokenComponent(
    name: String,
    private val delegate: BridgeDelegate,
    private val notificationManager: NotificationManager,
    private val dispatchers: AppDispatchers,
) : BridgeComponent(name, delegate) {

    init {
        logDebug("Notification Token Component init.")
    }

    override fun onReceive(message: Message) {
        logDebug("Received message: $message")

        val fragment = delegate.destination.fragment
        // The coroutine is bound to the fragment's lifecycle scope, so it is cancelled when that
        // fragment's lifecycle is destroyed.
        fragment.lifecycleScope.launch(dispatchers.main()) {
            notificationManager.fetchToken()
        }
    }

    private fun logDebug(message: String) {
        val level = LogLevel.DEBUG
        val logger = Logger.current()
        // The level check runs on each call, so debug output follows whatever the current logger
        // allows at that moment.
        if (logger.isLoggable(level)) {
            logger.log(level, LogTag.of(this), message)
        }
    }
}
