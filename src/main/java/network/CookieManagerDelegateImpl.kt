package network

import android.webkit.CookieManager

/**
 * CookieManagerDelegate over android.webkit.CookieManager. The manager is looked up on each use, so
 * building the delegate does not start WebView.
 */
class CookieManagerDelegateImpl(private val baseUrl: String) : CookieManagerDelegate {

    private val cookieManager: CookieManager
        get() = CookieManager.getInstance()

    /**
     * getCookie gives null when the store has nothing; orEmpty turns that into the "" the
     * interface promises.
     */
    override fun cookies(): String = cookieManager.getCookie(baseUrl).orEmpty()

    override fun setCookie(cookieHeader: String) {
        cookieManager.setCookie(baseUrl, cookieHeader)
        // Flushed right away, so the cookie is on disk even if the process is killed soon after.
        cookieManager.flush()
    }

    override fun clearSession() {
        cookieManager.removeAllCookies(null)
        cookieManager.flush()
    }
}
