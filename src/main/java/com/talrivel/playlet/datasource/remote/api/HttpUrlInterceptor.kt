package com.talrivel.playlet.datasource.remote.api

import com.qu.playlet.BuildConfig
import com.qu.playlet.datasource.local.sharedpreferences.DataSP
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * First in the chain: sends each request to the configured server (the system property
 * "playlet.baseUrl" when set, else BuildConfig.BASE_URL), keeping its path and query, and puts the
 * saved session token ("t_k", "<tokenHead> <token>") in the Authorization header.
 */
class HttpUrlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val baseUrl = System.getProperty("playlet.baseUrl").takeUnless { it.isNullOrEmpty() }
            ?: BuildConfig.BASE_URL
        val base = baseUrl.toHttpUrl()
        val url = request.url.newBuilder()
            .scheme(base.scheme)
            .host(base.host)
            .port(base.port)
            .build()
        val builder = request.newBuilder().url(url)
        val token = DataSP.get().getString(DataSP.Key.TOKEN, "")
        if (!token.isNullOrEmpty()) {
            builder.header("Authorization", token)
        }
        return chain.proceed(builder.build())
    }
}
