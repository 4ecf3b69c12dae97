/*
 * Gson-mapped city entry pairing a city id with the IP set records listed under it.
 */
package com.obroria.cloudphone.model.trial

import com.google.gson.annotations.SerializedName

data class CitySetModel(
    @SerializedName("CityId")
    val cityId: String,
    @SerializedName("IPSet")
    val ipSet: List<IpSetModel>,
)
