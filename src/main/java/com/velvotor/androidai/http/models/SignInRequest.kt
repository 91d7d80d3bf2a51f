/*
 * JSON body of the sign-in POST: the email and password.
 */
package com.velvotor.androidai.http.models

import kotlinx.serialization.Serializable

@Serializable
data class SignInRequest(
    val email: String,
    val password: String
)
