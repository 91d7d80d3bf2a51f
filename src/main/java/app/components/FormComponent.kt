package app.components

import android.view.MenuItem
import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import logcat.LogPriority
import logcat.logcat

/**
 * A page's form submitted natively: `connect` with `{"submitTitle": ...}` puts a submit item on
 * the toolbar, which `submitEnabled`/`submitDisabled` enable and disable; tapping it replies to
 * the `connect` message and the page submits.
 */
class FormComponent(
    name: String,
    private val delegate: BridgeDelegate
) : BridgeComponent(name, delegate) {

    /**
     * Stays null until a connect message arrives with a toolbar present; enable and disable are
     * then ignored.
     */
    private var submitItem: MenuItem? = null

    @Serializable
    data class MessageData(@SerialName("submitTitle") val title: String)

    override fun onReceive(message: Message) {
        when (message.event) {
            "connect" -> {
                // Connect data that cannot be read is dropped, and no item is added.
                val data = message.data<MessageData>() ?: return
                submitItem = delegate.addToolbarItem(SUBMIT_ITEM_ID, data.title) { replyTo("connect") }
            }
            "submitEnabled" -> submitItem?.isEnabled = true
            "submitDisabled" -> submitItem?.isEnabled = false
            else -> logcat(LogPriority.WARN) { "Form event received with no handler: ${message.event}" }
        }
    }

    private companion object {
        /**
         * A fixed id, so a repeated connect replaces the earlier item instead of adding a second.
         */
        const val SUBMIT_ITEM_ID = 0x666f726d
    }
}
