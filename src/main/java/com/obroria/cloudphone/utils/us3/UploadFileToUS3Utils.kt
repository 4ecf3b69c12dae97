/*
 * Uploads share one OkHttpClient and run asynchronously, so doUploadFile returns as soon as the
 * call is queued. A path that is not an existing file shows the failure toast at once, and no
 * request is sent. The reply must parse to a JSON object whose RetCode is 0 and that holds a Url.
 * Any other reply, an HTTP error or a network failure shows the same toast and never calls the
 * listener.
 */
package com.obroria.cloudphone.utils.us3

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonParser
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.rtc.RtcConstant
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * 上传文件到对象存储（US3）：PUT <base>us3/<bucket>/<key>，存储成功后在主线程回调文件的下载地址；
 * 失败时提示上传失败。base 取系统属性 cloudphone.us3.url。
 */
object UploadFileToUS3Utils {

    private const val DEFAULT_URL = "https://us3-hk.cloudphone.example/"

    private val client = OkHttpClient()

    interface OnUploadFileListener {
        fun onDownUrl(fileName: String, downPrivacyUrl: String)
    }

    fun doUploadFile(context: Context?, file: File, fileName: String?, listener: OnUploadFileListener) {
        // A null or empty fileName falls back to the file's own name. That name, without the time
        // prefix, is what the listener receives.
        val name = if (fileName.isNullOrEmpty()) file.name else fileName
        if (!file.isFile) {
            ToastUtils.showToast(R.string.phone_upload_file_failed)
            return
        }
        // The time prefix keeps two uploads of the same name apart.
        val url = System.getProperty("cloudphone.us3.url", DEFAULT_URL).toHttpUrl().newBuilder()
            .addPathSegment("us3")
            .addPathSegment(RtcConstant.uphone_bucket_name)
            .addPathSegment("${System.currentTimeMillis()}_$name")
            .build()
        val request = Request.Builder().url(url).put(file.asRequestBody()).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // This runs on an OkHttp dispatcher thread, not on the main thread.
                ToastUtils.showToast(R.string.phone_upload_file_failed)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response even when reading the body fails.
                val downUrl = response.use {
                    val body = it.body?.string()
                    if (!it.isSuccessful || body == null) null else parseUrl(body)
                }
                if (downUrl == null) {
                    ToastUtils.showToast(R.string.phone_upload_file_failed)
                } else {
                    Handler(Looper.getMainLooper()).post { listener.onDownUrl(name, downUrl) }
                }
            }
        })
    }

    /** {"RetCode":0,"Url":"..."} -> the URL; anything else -> null */
    private fun parseUrl(body: String): String? {
        return try {
            val json = JsonParser.parseString(body).asJsonObject
            if (json.get("RetCode")?.asInt == 0) json.get("Url")?.asString else null
        } catch (e: RuntimeException) {
            // Malformed JSON, a body that is not an object, and fields of the wrong type all end
            // here as null.
            null
        }
    }
}
