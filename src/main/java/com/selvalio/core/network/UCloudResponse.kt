package com.selvalio.core.network

import com.google.gson.annotations.SerializedName

/**
 * 接口返回的公共部分: RetCode 为 0 表示成功, 否则 Message 说明原因
 */
open class UCloudResponse {
    @SerializedName("RetCode")
    var code: Int = 0

    @SerializedName("Message")
    var msg: String? = null
}
