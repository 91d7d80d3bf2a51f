// Stand-in for the web-navigation library dev.fenlario (not served anywhere): why a visit failed.
package dev.fenlario.core.turbo.errors

sealed interface VisitError

/** The page could not be fetched at all (no connection, bad URL). */
data class LoadError(val description: String) : VisitError

/** The server answered with [statusCode] 400 or above. */
sealed class HttpError(val statusCode: Int) : VisitError {
    sealed class ClientError(statusCode: Int) : HttpError(statusCode) {
        data object Unauthorized : ClientError(401)

        data class Other(val code: Int) : ClientError(code)
    }

    data class ServerError(val code: Int) : HttpError(code)

    companion object {
        fun from(statusCode: Int): HttpError = when {
            statusCode == 401 -> ClientError.Unauthorized
            statusCode in 400..499 -> ClientError.Other(statusCode)
            else -> ServerError(statusCode)
        }
    }
}
