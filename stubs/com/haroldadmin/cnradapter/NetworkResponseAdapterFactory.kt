// Stand-in for com.haroldadmin:NetworkResponseAdapter (not served anywhere): only the factory the app registers.
package com.haroldadmin.cnradapter

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Retrofit call adapter factory. The app's API declares no NetworkResponse return types, so it
 * adapts none: returning null hands every method to Retrofit's built-in adapters (plain calls and
 * suspend functions).
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? = null
}
