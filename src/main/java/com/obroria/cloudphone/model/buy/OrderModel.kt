/*
 * Immutable Gson-mapped record of one order as the server returns it; some property names differ
 * from their JSON keys, such as count for BuyCount.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName

data class OrderModel(
    @SerializedName("Id") val id: Long,
    @SerializedName("CreateTime") val createTime: Long,
    @SerializedName("ProductId") val productId: String,
    @SerializedName("BuyCount") val count: Int,
    @SerializedName("ChargeType") val chargeType: Int,
    @SerializedName("Quantity") val quantity: Int
)
