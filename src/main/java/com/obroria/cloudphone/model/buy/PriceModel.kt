/*
 * Gson-mapped charge option with raw amounts and a local selection flag, which has no
 * SerializedName and defaults to false.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName

data class PriceModel(
    @SerializedName("ChargeId") var id: Long,
    @SerializedName("ChargeType") var type: String,
    @SerializedName("Free") var free: Float,
    @SerializedName("DayFree") var dayFree: Float,
    var isSelect: Boolean = false
) {
    /**
     * Divides by 100, so a Free of 990 reads as 9.9; dayFreeY scales DayFree the same way.
     */
    val freeY: Float
        get() = free / 100

    val dayFreeY: Float
        get() = dayFree / 100
}
