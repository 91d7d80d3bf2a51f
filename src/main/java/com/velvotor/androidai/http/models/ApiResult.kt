package com.velvotor.androidai.http.models

/**
 * The outcome of an API call the UI acts on.
 */
sealed class ApiResult {
    /**
     * An object, because success carries no data beyond the fact that the call worked.
     */
    data object Success : ApiResult()

    /** throwable is the cause; for an error the server explained its message is the formatted errors. */
    data class Error(val throwable: Throwable? = null) : ApiResult()
}
