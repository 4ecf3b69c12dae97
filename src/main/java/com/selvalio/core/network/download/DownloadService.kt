/*
 * Declares one suspending Retrofit GET that fetches an absolute URL as a raw response body,
 * sending start in the RANGE header, which defaults to "0".
 */
package com.selvalio.core.network.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadService {

    /**
     * 下载标注@Streaming，防止一次性将文件读入内存，否则会出现oom
     */
    @Streaming
    @GET
    suspend fun download(@Header("RANGE") start: String = "0", @Url url: String): Response<ResponseBody>
}
