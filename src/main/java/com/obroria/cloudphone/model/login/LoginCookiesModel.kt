/*
 * Holds one cookie from a login reply: its name, its value, its HttpOnly flag and an Expires
 * number, all mapped from JSON.
 */
package com.obroria.cloudphone.model.login

import com.google.gson.annotations.SerializedName

data class LoginCookiesModel(
    @SerializedName("Name")
    val name: String,
    @SerializedName("Value")
    val value: String,
    @SerializedName("HttpOnly")
    val httpOnly: Boolean,
    @SerializedName("Expires")
    val expires: Long,
)
