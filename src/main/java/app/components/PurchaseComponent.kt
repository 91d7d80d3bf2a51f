/*
 * Handles the showPaywall and restorePurchases bridge events by calling PaywallManager and
 * replying to the same event name with a JSON object holding success and message. onReceive picks
 * the handler by event name. Each handler launches a coroutine in the fragment's lifecycleScope.
 * Both the manager's result callback and any caught exception end in sendResponse, which encodes
 * ResponseData with the converter held in Fenlario.config and calls replyTo.
 */
package app.components

import logging.LogLevel
import app.Logger
import app.ThrowableFormatter
import androidx.lifecycle.lifecycleScope
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeComponentJsonTypeConverter
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.KotlinXJsonConverter
import dev.fenlario.core.bridge.Message
import dev.fenlario.core.config.Fenlario
import dispatchers.AppDispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import paywall.PaywallManager

class PurchaseComponent(
    name: String,
    private val delegate: BridgeDelegate,
    private val paywallManager: PaywallManager,
    private val dispatchers: AppDispatchers
) : BridgeComponent(name, delegate) {
    init {
        Logger.log(LogLevel.DEBUG, this, "Purchase Component init.")
    }

    private fun restorePurchases(message: Message) {
        val fragment = delegate.destination.fragment
        // The restore call starts on the IO dispatcher, and the coroutine is cancelled when the
        // fragment's lifecycle ends.
        fragment.lifecycleScope.launch(dispatchers.io()) {
            try {
                // The callback replies from a new coroutine on the main dispatcher, which runs
                // outside this try, so an exception thrown while replying is not caught here.
                paywallManager.restorePurchases { success, resultMessage ->
                    delegate.destination.fragment.lifecycleScope.launch(dispatchers.main()) {
                        sendResponse(message.event, success, resultMessage)
                    }
                }
            } catch (e: Exception) {
                Logger.log(LogLevel.ERROR, this, "Error restoring purchases: ${ThrowableFormatter.format(e)}")
                withContext(dispatchers.main()) {
                    // A null exception message becomes "Unknown error", so the reply always
                    // carries a non-null string.
                    sendFailure(message.event, e.message ?: "Unknown error")
                }
            }
        }
    }

    private fun showPaywall(message: Message) {
        val fragment = delegate.destination.fragment
        fragment.lifecycleScope.launch(dispatchers.main()) {
            try {
                // requireActivity throws if the fragment is not attached, and the catch below
                // turns that into a failure reply.
                val activity = delegate.destination.fragment.requireActivity()
                Logger.log(LogLevel.DEBUG, this, "Showing paywall with activity: ${activity::class.simpleName}")
                // Unlike restorePurchases, this callback replies directly without switching
                // dispatcher.
                paywallManager.showPaywall(activity) { success, resultMessage ->
                    Logger.log(LogLevel.DEBUG, this, "Paywall result - Success: $success, Message: $resultMessage")
                    sendResponse(message.event, success, resultMessage)
                }
            } catch (e: Exception) {
                Logger.log(LogLevel.ERROR, this, "Error showing paywall: ${ThrowableFormatter.format(e)}")
                sendFailure(message.event, e.message ?: "Unknown error")
            }
        }
    }

    private fun sendFailure(event: String, message: String) {
        sendResponse(event, success = false, message)
    }

    private fun sendResponse(event: String, success: Boolean, message: String) {
        val data = ResponseData(success, message)
        Logger.log(LogLevel.DEBUG, this, "Replying to $event with: $data")
        // Throws IllegalArgumentException when no converter is configured.
        val jsonConverter = requireNotNull(Fenlario.config.jsonConverter) { "A Fenlario.config.jsonConverter must be set to encode or decode json" }

        // Only these two converter kinds can encode, and any other type reaches error(), which
        // throws IllegalStateException. With KotlinX under default settings, ResponseData(false,
        // "Unknown error") becomes {"success":false,"message":"Unknown error"}.
        val json: String = when (jsonConverter) {
            is KotlinXJsonConverter -> {
                jsonConverter.json.encodeToString(ResponseData.serializer(), data)
            }
            is BridgeComponentJsonTypeConverter -> {
                jsonConverter.toJson(data, ResponseData::class.java)
            }
            else -> {
                error("The configured json converter must implement a BridgeComponentJsonTypeConverter or use the provided KotlinXJsonConverter.")
            }
        }

        replyTo(event, json)
    }

    override fun onReceive(message: Message) {
        Logger.log(LogLevel.DEBUG, this, "Received message: $message")
        // Unrecognised events are only logged and get no reply.
        when (message.event) {
            "showPaywall" -> showPaywall(message)
            "restorePurchases" -> restorePurchases(message)
            else -> Logger.log(LogLevel.WARN, this, "Purchase event received with no handler: ${message.event}")
        }
    }

    @Serializable
    @SerialName("com.velvotor.androidai.components.PurchaseComponent.ResponseData")
    data class ResponseData(
        val success: Boolean,
        val message: String
    )

}
