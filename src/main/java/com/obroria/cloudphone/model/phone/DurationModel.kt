/*
 * Maps one JSON item through Gson into an id, a name, a nullable description and a star count.
 */
package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName

data class DurationModel(@SerializedName("id") val id: Long,
                       @SerializedName("name") val name: String,
                       @SerializedName("description") val description: String?,
                       @SerializedName("stargazers_count") val starCount: Int)
