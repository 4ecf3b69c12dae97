/*
 * Groups a login token, its cookies and a list of domain strings, all mapped from one JSON object.
 */
package com.obroria.cloudphone.model.login

import com.google.gson.annotations.SerializedName

data class LoginDataModel(
    @SerializedName("Token")
    val token: LoginTokenModel,
    @SerializedName("Cookies")
    val cookies: List<LoginCookiesModel>,
    @SerializedName("Domains")
    val domains: List<String> = listOf(),
)
