/*
 * Extends UCloudResponse with the fields of a login reply: an access token, the AccessExpire and
 * RefreshAfter numbers, and two union IDs.
 */
package com.obroria.cloudphone.model.login

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class LoginResponse : UCloudResponse() {
    /**
     * The setters are private, so only Gson's field reflection fills these values. When the JSON
     * omits a field, it keeps its default of 0 or null.
     */
    @SerializedName("AccessExpire")
    var expire: Long = 0
        private set

    @SerializedName("QQUnionID")
    var qqId: String? = null
        private set

    @SerializedName("RefreshAfter")
    var refresh: Long = 0
        private set

    @SerializedName("AccessToken")
    var token: String? = null
        private set

    @SerializedName("WechatUnionID")
    var wechatId: String? = null
        private set
}
