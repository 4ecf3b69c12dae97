package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName

//分组
data class GroupModel(@SerializedName("Id") val id: String,
                      @SerializedName("Name") val name: String)
