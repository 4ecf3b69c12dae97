/*
 * Gson-mapped reply to a payment result query, adding a Status string that starts out empty.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class OrderPayResultResponse : UCloudResponse() {
    @SerializedName("Status")
    val status = ""

}
