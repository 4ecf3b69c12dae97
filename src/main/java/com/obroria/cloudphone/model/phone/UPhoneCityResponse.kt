/*
 * Extends UCloudResponse with UPhoneCityModel entries read from UPhoneCities, defaulting to an
 * empty list.
 */
package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class UPhoneCityResponse : UCloudResponse() {
    @SerializedName("UPhoneCities")
    val items: List<UPhoneCityModel> = emptyList()
}
