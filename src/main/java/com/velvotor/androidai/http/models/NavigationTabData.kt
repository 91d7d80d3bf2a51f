package com.velvotor.androidai.http.models

import kotlinx.serialization.Serializable

/**
 * One bottom navigation tab: its label, the site path it opens and an optional icon name.
 */
@Serializable
data class NavigationTabData(
    val title: String,
    val path: String,
    val icon: String? = null
)
