package com.selvalio.core.network

import com.selvalio.core.utils.AppInfo
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit 服务创建. The base URL and the headers come from NetworkManager's INetwork on every
 * request, so a change there reaches services already created.
 */
object ServiceCreator {
    private const val PLACEHOLDER_URL = "http://base.invalid/"

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val network = NetworkManager.instance.network
        val request = chain.request()
        val builder = request.newBuilder()
            .url(network.getBaseUrl().toHttpUrl().resolve(request.url.toString().removePrefix(PLACEHOLDER_URL))!!)
        network.getHeaders().forEach { (name, value) -> builder.header(name, value) }
        chain.proceed(builder.build())
    }.build()

    private val retrofit = Retrofit.Builder()
        .baseUrl(PLACEHOLDER_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(AppInfo.getGson()))
        .build()

    fun <T> create(service: Class<T>): T = retrofit.create(service)

    inline fun <reified T> create(): T = create(T::class.java)
}
