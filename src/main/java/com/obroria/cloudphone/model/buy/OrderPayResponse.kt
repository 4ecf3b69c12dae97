/*
 * Gson-mapped reply to a pay request, adding a PayReq string that starts out empty.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class OrderPayResponse : UCloudResponse() {
    @SerializedName("PayReq")
    val payReq = ""
}
