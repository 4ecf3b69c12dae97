/*
 * Holds one access-key entry that Gson reads from JSON using the capitalized field names.
 */
package com.obroria.cloudphone.model.login

import com.google.gson.annotations.SerializedName

data class AccessKeyModel(
    @SerializedName("UserId")
    val userId: String?,
    @SerializedName("AccessKeyID")
    val publicKey: String?,
    @SerializedName("AccessKeySecret")
    val primaryKey: String?,
)
