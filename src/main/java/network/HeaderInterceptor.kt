package network

import android.webkit.CookieManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the headers every API request carries: JSON answers, the native app's user agent, and the
 * web views' session cookie for the request's site (the API and the pages share one session).
 */
class HeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
            .header("Accept", "application/json")
            .header("User-Agent", USER_AGENT)
        // A Cookie header the caller already set is kept; the store is read only when there is
        // none.
        if (request.header("Cookie") == null) {
            // The lookup uses the request's own URL, so only cookies for that site are attached.
            val cookies = CookieManager.getInstance().getCookie(request.url.toString())
            if (!cookies.isNullOrEmpty()) builder.header("Cookie", cookies)
        }
        return chain.proceed(builder.build())
    }

    companion object {
        const val USER_AGENT = "AndroidAI Android (Turbo Native Android)"
    }
}
