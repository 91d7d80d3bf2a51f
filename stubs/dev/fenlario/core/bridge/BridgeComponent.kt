// Stand-in for the web-navigation library dev.fenlario (not served anywhere): a native component a page talks to by name.
package dev.fenlario.core.bridge

/**
 * A native component the page reaches by [name]. Replies go back to the page through [delegate]
 * as an answer to the last message received for an event.
 */
abstract class BridgeComponent(val name: String, private val delegate: BridgeDelegate) {
    private val receivedMessages = mutableMapOf<String, Message>()

    abstract fun onReceive(message: Message)

    internal fun didReceive(message: Message) {
        receivedMessages[message.event] = message
        onReceive(message)
    }

    fun receivedMessageFor(event: String): Message? = receivedMessages[event]

    /** Replies with the last received message of [event] as it came; false when there is none. */
    fun replyTo(event: String): Boolean {
        val message = receivedMessageFor(event) ?: return false
        return delegate.replyWith(message)
    }

    /** Replies to the last received message of [event] with [jsonData]; false when there is none. */
    fun replyTo(event: String, jsonData: String): Boolean {
        val message = receivedMessageFor(event) ?: return false
        return delegate.replyWith(message.copy(jsonData = jsonData))
    }

    /** Replies with [data] encoded by `Fenlario.config.jsonConverter`. */
    inline fun <reified T> replyTo(event: String, data: T): Boolean {
        return replyTo(event, jsonData = BridgeComponentJsonConverter.encode(data))
    }
}
