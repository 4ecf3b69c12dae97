package com.obroria.cloudphone.model.login

import com.google.gson.annotations.SerializedName

/**
 * The token part of LoginDataModel, with the same keys as LoginResponse.
 */
data class LoginTokenModel(
    @SerializedName("AccessToken")
    val token: String?,
    @SerializedName("AccessExpire")
    val expire: Long,
    @SerializedName("RefreshAfter")
    val refresh: Long,
)
