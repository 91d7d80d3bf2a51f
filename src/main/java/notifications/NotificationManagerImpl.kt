/*
 * Keeps the badge count in a StateFlow that starts from, and is written back to,
 * SharedPreferences. It also fetches the push token on the I/O dispatcher and sends the token to
 * the server only while the user is signed in.
 */
package notifications

import android.content.SharedPreferences
import dispatchers.AppDispatchers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import logging.logDebug
import repository.NotificationRepository
import repository.UserRepository

class NotificationManagerImpl(
    private val notificationRepository: NotificationRepository,
    private val userRepository: UserRepository,
    private val firebaseMessagingDelegate: FirebaseMessagingDelegate,
    private val coroutineExceptionHandler: CoroutineExceptionHandler,
    private val dispatchers: AppDispatchers,
    private val sharedPreferences: SharedPreferences
) : NotificationManager {

    /**
     * Starts from the saved count, or 0 when none is saved, so the badge survives a restart.
     */
    private val badge = MutableStateFlow(sharedPreferences.getInt(KEY_BADGE_COUNT, 0))

    override val badgeCount: StateFlow<Int> = badge.asStateFlow()

    /**
     * Failures go to the exception handler and give null, so a page's request never crashes the app.
     */
    override suspend fun fetchToken(): String? = withContext(dispatchers.io()) {
        try {
            // A null token ends the call with null before anything is sent.
            val token = firebaseMessagingDelegate.getToken() ?: return@withContext null
            if (userRepository.isAuthenticated) {
                notificationRepository.sendToken(token)
            } else {
                logDebug { "User not signed in, token not sent." }
            }
            // The token is returned whether or not it was sent; sendToken's ApiResult is not
            // checked.
            token
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            coroutineExceptionHandler.handleException(coroutineContext, e)
            null
        }
    }

    override fun setBadgeCount(count: Int) {
        // Negative counts clamp to 0; for example, -3 is both emitted and stored as 0.
        val value = count.coerceAtLeast(0)
        badge.value = value
        sharedPreferences.edit().putInt(KEY_BADGE_COUNT, value).apply()
    }

    private companion object {
        const val KEY_BADGE_COUNT = "notification_badge_count"
    }
}
