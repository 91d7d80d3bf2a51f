package com.velvotor.androidai.main

import app.main.injection.HiltNavigatorHostBase
import repository.UserApi

/** The navigator host of [MainActivity]'s `main_nav_host`; Hilt sets its [userApi]. */
class MainSessionNavHostFragment : HiltNavigatorHostBase() {
    /**
     * Set by Hilt after the fragment is created; reading it before injection throws.
     */
    lateinit var userApi: UserApi
}
