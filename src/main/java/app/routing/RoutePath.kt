package app.routing

import java.net.URI

/**
 * The path of a location, without host, query or trailing slash, so that a tab's path and the
 * full URL of the page shown compare equal.
 */
data class RoutePath(val path: String) {
    companion object {
        /** Null for blank or unparseable input. */
        fun parseOrNull(input: String): RoutePath? {
            // Blank text gives null before parsing.
            if (input.isBlank()) return null
            // Syntax errors give null, and so do opaque URIs such as "mailto:", whose path is
            // null.
            val path = runCatching { URI(input.trim()).path }.getOrNull() ?: return null
            return RoutePath(path.trimEnd('/').ifEmpty { "/" })
        }
    }
}
