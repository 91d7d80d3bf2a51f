package repository

import android.content.SharedPreferences
import com.velvotor.androidai.http.models.ApiResult
import com.velvotor.androidai.http.models.SignInRequest
import kotlinx.coroutines.CancellationException
import network.CookieManagerDelegate
import remote.UserDataSource
import retrofit2.HttpException

/**
 * Signs in and out through the API. The session cookie the server sets goes into the web views'
 * cookie store, so pages open signed in; the signed-in flag is kept in sharedPreferences.
 */
class UserRepositoryImpl(
    private val userDataSource: UserDataSource,
    private val sharedPreferences: SharedPreferences,
    private val notificationRepository: NotificationRepository,
    private val cookieManagerDelegate: CookieManagerDelegate
) : UserRepository {

    /**
     * Read from the preferences on every access, never cached in the object.
     */
    override val isAuthenticated: Boolean
        get() = sharedPreferences.getBoolean(KEY_AUTHENTICATED, false)

    override suspend fun signIn(email: String, password: String): ApiResult = apiCall {
        val response = userDataSource.signIn(SignInRequest(email, password))
        // A Response return type does not throw on a non-2xx answer. Throwing here makes apiCall
        // return Error before any cookie or flag is stored.
        if (!response.isSuccessful) throw HttpException(response)

        // Each Set-Cookie header is passed on as it came, attributes included.
        response.headers().values("Set-Cookie").forEach { cookieManagerDelegate.setCookie(it) }
        // Reached only after a successful answer, so a failed sign-in leaves the stored flag as it
        // was.
        sharedPreferences.edit().putBoolean(KEY_AUTHENTICATED, true).apply()

        // The server keeps push tokens per session: the device's token goes to the new one. Its
        // failure does not undo the sign-in.
        sharedPreferences.getString(NotificationRepositoryImpl.KEY_TOKEN, null)?.let {
            notificationRepository.sendToken(it)
        }
    }

    override suspend fun signOut(): ApiResult = apiCall {
        userDataSource.signOut()
        // Cleared only after the DELETE succeeded. If it fails, the cookie and the flag stay and
        // Error is returned.
        cookieManagerDelegate.clearSession()
        sharedPreferences.edit().putBoolean(KEY_AUTHENTICATED, false).apply()
    }

    companion object {
        const val KEY_AUTHENTICATED = "user_authenticated"
    }
}

/**
 * Runs an API call; any failure becomes ApiResult.Error with its cause (cancellation is passed on).
 */
internal suspend fun apiCall(block: suspend () -> Unit): ApiResult = try {
    block()
    ApiResult.Success
} catch (e: CancellationException) {
    // CancellationException is an Exception too; without this branch it would become Error and
    // cancellation would be lost.
    throw e
} catch (e: Exception) {
    // Only Exception is caught; a Throwable such as OutOfMemoryError still propagates.
    ApiResult.Error(e)
}
