/*
 * An OkHttp interceptor that adds a bearer token, JSON accept and content headers and a language
 * header to every request that passes through it.
 */
package com.jalroza.unyilaysilverbuyer.network

import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(
    private var authToken: String,
    private val langValue: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept alongside these.
        val builder = original.newBuilder()
            .addHeader("Authorization", "Bearer $authToken")
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("lang", langValue)


        val request = builder.build()
        return chain.proceed(request)
    }
}
