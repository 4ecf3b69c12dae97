/*
 * Extends UCloudResponse with the RegionModel entries Gson reads from the Regions key.
 */
package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class RegionListResponse : UCloudResponse() {
    @SerializedName("Regions")
    val items = mutableListOf<RegionModel>()
}
