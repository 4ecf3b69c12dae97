/*
 * Gson model of the reply parsed from user/info: each field reads the JSON key named in its
 * SerializedName, on top of whatever UCloudResponse carries.
 */
package com.obroria.cloudphone.model.user

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class UserInfoResponse : UCloudResponse() {

    @SerializedName("Username")
    val username: String? = null

    @SerializedName("UserId")
    val uid: String? = null

    /**
     * Flags start false, so a reply that omits Authenticated, Admin, SubAccount, Wechat or QQ
     * reads as false rather than failing.
     */
    @SerializedName("Authenticated")
    var isAuthenticated = false

    @SerializedName("Admin")
    var isAdmin = false

    @SerializedName("SubAccount")
    var isSubAccount = false

    @SerializedName("PhoneNumber")
    var phoneNumber: String? = null

    @SerializedName("Gender")
    var sex: String? = null

    @SerializedName("NickName")
    var nickname: String? = null

    @SerializedName("Wechat")
    var bindWechat = false

    @SerializedName("WechatUnionID")
    var wechatId: String? = null

    @SerializedName("QQ")
    var bindQq = false

    @SerializedName("QQUnionID")
    var qqId: String? = null
}
