package com.velvotor.androidai.http.models

import kotlinx.serialization.Serializable

/**
 * Represents an empty response.
 */
@Serializable
class EmptyResponse
