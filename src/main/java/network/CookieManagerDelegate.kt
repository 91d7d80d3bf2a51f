package network

/**
 * The web views' cookie store, seen for the app's site.
 */
interface CookieManagerDelegate {
    /** The Cookie header value for the site, "" when there are none. */
    fun cookies(): String

    /** Stores one Set-Cookie value for the site. */
    fun setCookie(cookieHeader: String)

    /** Removes the session: every stored cookie goes. */
    fun clearSession()
}
