/*
 * Gson model of the sub-account list reply, which maps the UserInfos array to a list of
 * SubAccountModel.
 */
package com.obroria.cloudphone.model.account

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class SubAccountResponse : UCloudResponse() {
    @SerializedName("UserInfos")
    val items: List<SubAccountModel> = ArrayList()
}
