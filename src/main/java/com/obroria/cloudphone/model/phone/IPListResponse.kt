/*
 * Extends UCloudResponse with IPModel entries read from IpRegions, starting as an empty list.
 */
package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

/**
 * ip列表
 */
class IPListResponse : UCloudResponse() {
    @SerializedName("IpRegions")
    val items: MutableList<IPModel> = mutableListOf()
}
