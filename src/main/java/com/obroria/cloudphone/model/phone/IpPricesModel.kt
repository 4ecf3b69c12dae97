/*
 * Holds one price entry from JSON and exposes its two amounts divided by 100.
 */
package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName

data class IpPricesModel(@SerializedName("ChargeId")val id:Long,
                         @SerializedName("ChargeType")val type:String,
                         @SerializedName("Free")val free: Float,
                         @SerializedName("DayFree")val dayFree:Float) {

    /**
     * Computed on each read, so a free of 250 gives freeY 2.5.
     */
    val freeY: Float
        get() = free / 100

    val dayFreeY: Float
        get() = dayFree / 100
}
