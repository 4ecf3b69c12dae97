/*
 * Gson-mapped price quote that holds an integer discount and an integer total; the Discounts key
 * maps to disCount, and outside code can't reassign either value.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class ProductPriceResponse : UCloudResponse() {
    @SerializedName("Discounts")
    var disCount: Int = 0
        private set

    @SerializedName("TotalAmount")
    var totalAmount: Int = 0
        private set


}
