package network

import com.velvotor.androidai.http.models.ErrorResponse
import java.io.IOException
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an error answer whose body is an ErrorResponse into an ApiErrorException carrying the
 * server's formatted errors; any other answer is passed on unchanged.
 */
class ErrorInterceptor : Interceptor {

    private val json = Json { ignoreUnknownKeys = true }

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (response.isSuccessful) return response

        val errorResponse = try {
            // peekBody reads at most 64 KiB without consuming the body, so the response is still
            // intact if parsing fails.
            json.decodeFromString(ErrorResponse.serializer(), response.peekBody(MAX_ERROR_BODY).string())
        } catch (e: Exception) {
            // A body that is not an ErrorResponse, or is cut off at the limit, leaves the error
            // response for the caller.
            return response
        }
        // Closed here because the caller never receives this response and so cannot close it.
        response.close()
        throw ApiErrorException(response.code, errorResponse)
    }

    private companion object {
        /**
         * 64 × 1024 = 65,536 bytes.
         */
        const val MAX_ERROR_BODY = 64L * 1024
    }
}

/**
 * A failed call the server explained; the message is ErrorResponse.formattedErrors().
 */
class ApiErrorException(
    val statusCode: Int,
    val errorResponse: ErrorResponse
) : IOException(errorResponse.formattedErrors())
