/*
 * Supplies the push token by asking the Firebase Messaging singleton on each call.
 */
package notifications

import com.google.firebase.messaging.FirebaseMessaging

class FirebaseMessagingDelegateImpl : FirebaseMessagingDelegate {

    override suspend fun getToken(): String? = FirebaseMessaging.getInstance().token
}
