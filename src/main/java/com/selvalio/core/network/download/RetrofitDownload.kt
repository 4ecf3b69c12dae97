/*
 * Lazily builds one shared DownloadService: the first access, synchronized across threads, wraps a
 * default OkHttpClient in Retrofit, and later accesses reuse it.
 */
package com.selvalio.core.network.download

import okhttp3.OkHttpClient
import retrofit2.Retrofit

object RetrofitDownload {

    val downloadService: DownloadService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        var httpClient = createOkHttpClient()
        var retrofit = createRetrofit(httpClient)
        retrofit.create(DownloadService::class.java)
    }

    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().build()
    }

    private fun createRetrofit(httpClient: OkHttpClient): Retrofit {
        // Retrofit requires a base URL, but an absolute @Url passed to each download call replaces
        // it.
        return Retrofit.Builder().baseUrl("http://download").client(httpClient).build()
    }
}
