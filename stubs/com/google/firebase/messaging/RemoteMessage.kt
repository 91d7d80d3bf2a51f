// Stand-in for Firebase Messaging's RemoteMessage (the push service cannot be had here): a message as the service receives it, built directly by callers.
package com.google.firebase.messaging

/**
 * Built directly here, unlike the real RemoteMessage, which callers build with
 * RemoteMessage.Builder.
 */
class RemoteMessage(
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
    val from: String? = null,
    val messageId: String? = null
) {
    class Notification(val title: String?, val body: String?)
}
