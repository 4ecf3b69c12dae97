package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName

/**
 * U Phone 城市
 */
data class UPhoneCityModel(@SerializedName("CityId") val id: String,
                           @SerializedName("CityName") val name: String,
                           @SerializedName("IsSoldOut") val isSoldOut: Boolean?,
                           @SerializedName("CityType") val type: String?,
                           @SerializedName("CityAlias") val alias: String?)
