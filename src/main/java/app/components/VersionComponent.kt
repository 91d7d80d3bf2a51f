/*
 * Answers bridge requests for the app version. onReceive dispatches on the message event, and only
 * "getVersion" reaches sendVersion, which builds the version string and replies. Any other event
 * is logged as a warning and gets no reply.
 */
package app.components

import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import kotlinx.serialization.Serializable
import logcat.LogPriority
import logcat.logcat

class VersionComponent(
    name: String,
    private val delegate: BridgeDelegate
) : BridgeComponent(name, delegate) {

    init {
        logcat { "Version Component init." }
    }

    @Serializable
    data class VersionData(
        val version: String
    )

    override fun onReceive(message: Message) {
        logcat { "Received message: $message" }
        when (message.event) {
            "getVersion" -> {
                sendVersion(message.event)
            }
            else -> logcat(LogPriority.WARN) { "Version event received with no handler: ${message.event}" }
        }
    }

    private fun sendVersion(event: String) {
        // The version name and build number are fixed values in this method, not read from package
        // or build information at runtime.
        val versionName = "10.0.2"
        val buildNumber = 154
        val fullVersion = "$versionName ($buildNumber)"  // Format: "10.0.2 (154)"

        logcat { "Sending version: $fullVersion" }
        
        val versionData = VersionData(version = fullVersion)

        // The reply uses the incoming event name so the web side can match it to its request.
        // VersionData is @Serializable so the JSON converter can encode it.
        replyTo(
            event = event,
            data = versionData
        )
    }

}
