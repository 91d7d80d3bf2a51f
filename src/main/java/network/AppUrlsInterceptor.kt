package network

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to the app's site: scheme, host and port are taken from appUrls.root, the
 * path and query stay as the caller built them.
 */
class AppUrlsInterceptor(private val appUrls: AppUrls) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // root is parsed again on every request; a root that is not an http(s) URL throws here.
        val root = appUrls.root.toHttpUrl()
        val url = request.url
        if (url.scheme == root.scheme && url.host == root.host && url.port == root.port) {
            return chain.proceed(request)
        }
        val siteUrl = url.newBuilder().scheme(root.scheme).host(root.host).port(root.port).build()
        return chain.proceed(request.newBuilder().url(siteUrl).build())
    }
}
