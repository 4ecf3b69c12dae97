/*
 * Gson model of one sub-account's profile, bindings and phone count, whose equality looks at only
 * a few of these fields.
 */
package com.obroria.cloudphone.model.account

import com.google.gson.annotations.SerializedName

data class SubAccountModel(
    @SerializedName("UserId") val id: String,
    @SerializedName("NickName") var name: String? = null,
    @SerializedName("Gender") var sex: String? = null,
    @SerializedName("PhoneNumber") var phoneNumber:String? = null,
    @SerializedName("Wechat") var bindWechat:Boolean = false,
    @SerializedName("QQ") var bindQq:Boolean = false,
    @SerializedName("SubAccount") val isSubAccount: Boolean = false,
    @SerializedName("PhoneCount") var phoneCount: Int = 0,
    @SerializedName("Remark") val remark: String? = null,
    @SerializedName("Username") val userName: String? = null
) {
    /**
     * Only id, nickname, gender and phone number are compared, so models that differ in bindings,
     * phone count, remark or username are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SubAccountModel

        if (id != other.id) return false
        if (name != other.name) return false
        if (sex != other.sex) return false
        if (phoneNumber != other.phoneNumber) return false

        return true
    }

    /**
     * The hash uses id and nickname, both of which equals compares, so equal models always get the
     * same hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }
}
