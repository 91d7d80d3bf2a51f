package repository

import com.velvotor.androidai.http.models.NavigationTabData

/**
 * What the app learns about itself from the site.
 */
interface UserApi {
    /** When true, a signed-out user is sent back to the root page whenever a web page starts. */
    val isEnabled: Boolean

    /** The bottom tabs; empty when the site cannot be reached. */
    suspend fun navigationTabs(): List<NavigationTabData>
}
