/*
 * Gson-mapped reply to order creation that adds a trade number and total amount to the
 * UCloudResponse fields.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class OrderCreateResponse : UCloudResponse() {
    @SerializedName("TotalAmount")
    var totalAmount: Float = 0f
        private set

    @SerializedName("TradeNo")
    val tradeNo = ""

    /**
     * Divides the raw amount by 100, so a TotalAmount of 1250 reads as 12.5.
     */
    val totalY: Float
        get() = totalAmount / 100
}
