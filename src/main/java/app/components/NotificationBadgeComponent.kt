/*
 * Bridge component that forwards a page's unread count to NotificationManager.setBadgeCount. The
 * event name is never checked, so any message whose data decodes as BadgeData changes the badge.
 */
package app.components

import dev.fenlario.core.bridge.BridgeComponent
import dev.fenlario.core.bridge.BridgeDelegate
import dev.fenlario.core.bridge.Message
import kotlinx.serialization.Serializable
import logcat.LogPriority
import logcat.logcat
import notifications.NotificationManager

/**
 * The page's unread count: a message with `{"count": n}` sets the app's badge to n.
 */
class NotificationBadgeComponent(
    name: String,
    delegate: BridgeDelegate,
    private val notificationManager: NotificationManager
) : BridgeComponent(name, delegate) {

    @Serializable
    data class BadgeData(val count: Int)

    override fun onReceive(message: Message) {
        val data = message.data<BadgeData>()
        /**
         * Data that does not decode leaves the badge as it was, with only a warning logged.
         */
        if (data == null) {
            logcat(LogPriority.WARN) { "Badge message without a count: $message" }
            return
        }
        notificationManager.setBadgeCount(data.count)
    }
}
