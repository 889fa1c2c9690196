/*
 * Builds Retrofit service proxies that convert with Gson. When an auth token is given, it rebuilds
 * them with an OkHttp client that has 60-second connect and read timeouts and an
 * AuthenticationInterceptor. The builder and retrofit fields are shared singleton state that every
 * call overwrites.
 */
package com.jalroza.unyilaysilverbuyer.network

import android.text.TextUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RequestBuilder {
    private lateinit var builder: Retrofit.Builder
    private lateinit var retrofit: Retrofit
    fun <S> createService(serviceClass: Class<S>, baseUrl: String): S {
        // Empty token and language make TextUtils.isEmpty true, so no custom client is attached
        // and Retrofit keeps its default one.
        return createService(serviceClass, baseUrl, "", "")
    }

    fun <S> createService(
        serviceClass: Class<S>,
        baseUrl: String,
        authToken: String?,
        langValue: String?
    ): S {
        builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
        retrofit = builder.build()
        if (!TextUtils.isEmpty(authToken)) {
            // Whenever authToken is non-empty, langValue must be non-null, or the !! throws.
            val interceptor = AuthenticationInterceptor(authToken!!, langValue!!)
            val okHttpClientBuilder = OkHttpClient.Builder()
            okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
            okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
            if (!okHttpClientBuilder.interceptors().contains(interceptor)) {
                okHttpClientBuilder.addInterceptor(interceptor)
                builder.client(okHttpClientBuilder.build())
            }
            retrofit = builder.build()
        }
        return retrofit.create(serviceClass)
    }
}
