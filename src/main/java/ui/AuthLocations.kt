package ui

import java.net.URI

/**
 * The site's sign-in and account pages, on which the web screen offers a Done button that leaves
 * them for [returnPathFor].
 */
object AuthLocations {
    private val paths = setOf(
        "/users/sign_in",
        "/users/sign_up",
        "/users/password/new",
        "/users/password/edit",
        "/users/confirmation/new",
        "/users/unlock/new",
    )

    /**
     * A trailing slash is ignored, so "/users/sign_in/" matches. The query never counts. An
     * unparsable location is no auth page.
     */
    fun isAuthLocation(location: String): Boolean = pathOf(location)?.trimEnd('/') in paths

    /** The page's `return_to` parameter, else the root; null when [location] is no auth page. */
    fun returnPathFor(location: String): String? {
        if (!isAuthLocation(location)) return null
        val query = runCatching { URI(location).query }.getOrNull()
        return query?.split('&')
            ?.firstOrNull { it.startsWith("return_to=") }
            ?.substringAfter('=')
            ?.takeIf { it.startsWith("/") }
            ?: "/"
    }

    private fun pathOf(location: String): String? = runCatching { URI(location).path }.getOrNull()
}
