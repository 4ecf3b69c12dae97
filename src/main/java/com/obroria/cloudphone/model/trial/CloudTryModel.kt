/*
 * Gson-mapped app version record. Its equality compares only the id, game name, URL, description
 * and icon, and its hash uses the id and game name.
 */
package com.obroria.cloudphone.model.trial

import com.google.gson.annotations.SerializedName

data class CloudTryModel(
    @SerializedName("AppVersionId")
    val appVersionId: String,
    @SerializedName("AppVersionName")
    val appVersionName: String?,
    @SerializedName("GameName")
    val gameName: String?,
    @SerializedName("OnlineState")
    val onlineState: String?,
    @SerializedName("Url")
    val url: String?,
    @SerializedName("AllocatedCount")
    val allocatedCount: Int?,
    @SerializedName("CreateTime")
    val createTime: Int?,
    @SerializedName("ModifyTime")
    val modifyTime: Int?,
    @SerializedName("Type")
    val type: String?,
    @SerializedName("PackageName")
    val packageName: String?,
    @SerializedName("MainActivity")
    val mainActivity: String?,
    @SerializedName("Description")
    val description: String?,
    @SerializedName("Icon")
    val icon: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as CloudTryModel
        // Online state, allocated count, timestamps, type, package and activity are ignored here,
        // so the same version seen with a new allocatedCount still compares equal.
        return appVersionId == other.appVersionId
                && gameName == other.gameName
                && url == other.url
                && description == other.description
                && icon == other.icon
    }

    override fun hashCode(): Int {
        // Only the id and game name are hashed, both also compared in equals, so equal objects
        // always share a hash; a null gameName contributes 0.
        var result = appVersionId.hashCode()
        result = 31 * result + (gameName?.hashCode() ?: 0)
        return result
    }
}
