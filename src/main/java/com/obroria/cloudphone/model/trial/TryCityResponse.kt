/*
 * Response body whose CitySet array becomes items, each city holding its IP sets.
 */
package com.obroria.cloudphone.model.trial

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class TryCityResponse : UCloudResponse() {
    @SerializedName("CitySet")
    val items: List<CitySetModel> = emptyList()
}
