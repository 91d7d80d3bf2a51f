package app.components

import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import kotlinx.serialization.Serializable
import logcat.LogPriority
import logcat.logcat

/**
 * A page's button shown natively: `connect` with `{"title": ...}` puts an item of that title on
 * the toolbar; tapping it replies to the `connect` message.
 */
class MenuButtonComponent(
    name: String,
    private val delegate: BridgeDelegate
) : BridgeComponent(name, delegate) {

    @Serializable
    data class MessageData(val title: String)

    override fun onReceive(message: Message) {
        when (message.event) {
            "connect" -> {
                // Data that cannot be read is dropped without a log entry.
                val data = message.data<MessageData>() ?: return
                // The item is not kept, so later messages cannot change it.
                delegate.addToolbarItem(MENU_ITEM_ID, data.title) { replyTo("connect") }
            }
            else -> logcat(LogPriority.WARN) { "Menu button event received with no handler: ${message.event}" }
        }
    }

    private companion object {
        /**
         * A fixed id, so a repeated connect replaces the button rather than duplicating it.
         */
        const val MENU_ITEM_ID = 0x6d656e75
    }
}
