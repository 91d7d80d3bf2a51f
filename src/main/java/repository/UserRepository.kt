package repository

import com.velvotor.androidai.http.models.ApiResult

/**
 * The user's session with the site, shared with the web views.
 */
interface UserRepository {
    /** True from a successful sign-in until a successful sign-out; survives restarts. */
    val isAuthenticated: Boolean

    /**
     * Success only once the server accepted the credentials and the session was stored.
     */
    suspend fun signIn(email: String, password: String): ApiResult

    /**
     * Ends the session on the server and then locally.
     */
    suspend fun signOut(): ApiResult
}
