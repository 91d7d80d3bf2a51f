package repository

import com.velvotor.androidai.http.models.ApiResult

/**
 * Push token registration. The implementation reports failures as ApiResult, not as exceptions.
 */
interface NotificationRepository {
    /** Registers the device's push token with the signed-in session. */
    suspend fun sendToken(token: String): ApiResult
}
