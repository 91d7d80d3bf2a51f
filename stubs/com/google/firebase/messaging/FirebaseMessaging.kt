// Stand-in for Firebase Messaging (the push service cannot be had here): hands out one token per process.
package com.google.firebase.messaging

import java.util.UUID

class FirebaseMessaging private constructor() {

    /**
     * A plain String here; the real FirebaseMessaging hands the token out as a Task from
     * getToken().
     */
    val token: String = "stand-in-" + UUID.randomUUID()

    companion object {
        private val shared by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = shared
    }
}
