/*
 * Gson model of the reply to creating a sub-account, holding the new user's id.
 */
package com.obroria.cloudphone.model.account

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class SubAccountCreateResponse : UCloudResponse() {
    @SerializedName("UserId")
    val id: String = ""
}
