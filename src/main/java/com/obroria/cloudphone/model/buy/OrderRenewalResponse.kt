/*
 * Gson-mapped reply to a renewal order, adding a trade number and total amount to UCloudResponse.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class OrderRenewalResponse : UCloudResponse() {
    @SerializedName("TotalAmount")
    var totalAmount: Float = 0f
        private set

    @SerializedName("TradeNo")
    val tradeNo = ""

    /**
     * Divides the raw amount by 100, so 3000 reads as 30.0.
     */
    val total: Float
        get() = totalAmount / 100
}
