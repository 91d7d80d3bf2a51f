package notifications

import kotlinx.coroutines.flow.StateFlow

/**
 * The push token and the badge count the pages report.
 */
interface NotificationManager {

    /**
     * Fetches the push token and, when signed in, sends it to the server; null when none is had.
     */
    suspend fun fetchToken(): String?

    fun setBadgeCount(count: Int)

    /**
     * A StateFlow, so a new collector gets the current count at once.
     */
    val badgeCount: StateFlow<Int>
}
