/*
 * One entry of a city's IPSet array: the address with its type, IP mode and ISP.
 */
package com.obroria.cloudphone.model.trial

import com.google.gson.annotations.SerializedName

data class IpSetModel(
    @SerializedName("IP")
    val ip: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("IPMode")
    val ipMode: String,
    @SerializedName("ISP")
    val isp: String,
)
