package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName

//可用IP区域
data class IPModel(@SerializedName("Id") val id: String,
                   @SerializedName("Name") val name: String)
