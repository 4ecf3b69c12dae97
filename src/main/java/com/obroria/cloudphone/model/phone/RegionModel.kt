package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName

//地域
data class RegionModel(@SerializedName("Id") val id: Long,
                       @SerializedName("Name") val name: String)
