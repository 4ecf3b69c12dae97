/*
 * Gson-mapped order reply that adds a nullable trade number and a whole-number total. Outside code
 * can read both properties but not reassign them.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class OrderListResponse : UCloudResponse() {
    @SerializedName("TradeNo")
    var tradeNo: String? = null
        private set

    @SerializedName("TotalAmount")
    var totalAmount: Long = 0
        private set
}
