package repository

import android.content.SharedPreferences
import com.velvotor.androidai.http.models.AddNotificationTokenRequest
import com.velvotor.androidai.http.models.ApiResult
import remote.UserDataSource

/**
 * Posts push tokens to the API. The last token is kept so a later sign-in can register it with
 * the new session.
 */
class NotificationRepositoryImpl(
    private val userDataSource: UserDataSource,
    private val sharedPreferences: SharedPreferences
) : NotificationRepository {

    override suspend fun sendToken(token: String): ApiResult {
        // Saved before the call, so even a token the server refused is sent again on the next
        // sign-in.
        sharedPreferences.edit().putString(KEY_TOKEN, token).apply()
        return apiCall {
            userDataSource.addNotificationToken(AddNotificationTokenRequest(token))
        }
    }

    companion object {
        /**
         * UserRepositoryImpl reads this key after a sign-in to register the token with the new
         * session.
         */
        const val KEY_TOKEN = "notification_token"
    }
}
