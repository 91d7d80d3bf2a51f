package com.velvotor.androidai.http.models

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class AddNotificationTokenRequest(
    val token: String,
    @EncodeDefault
    val platform: String = "fcm" // Default to "fcm" for Firebase Cloud Messaging
)
