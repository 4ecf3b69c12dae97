/*
 * Carries a UCloudResponse's items array as DurationModel entries, defaulting to an empty list.
 */
package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class DurationResponse : UCloudResponse() {
    @SerializedName("items")
    val items: List<DurationModel> = emptyList()
}
