package notifications

/**
 * The push token from Firebase Messaging.
 */
interface FirebaseMessagingDelegate {
    /**
     * Suspends until a token is had; null means there is none.
     */
    suspend fun getToken(): String?
}
