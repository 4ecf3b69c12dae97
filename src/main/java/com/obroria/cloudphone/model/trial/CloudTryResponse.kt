/*
 * Response body whose AppVersions array becomes items, alongside the UCloudResponse fields.
 */
package com.obroria.cloudphone.model.trial

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class CloudTryResponse : UCloudResponse() {
    @SerializedName("AppVersions")
    val items: List<CloudTryModel> = emptyList()
}
