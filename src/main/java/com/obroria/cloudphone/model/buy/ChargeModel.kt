/*
 * Gson-mapped pair of a price and its discount, read from the Price and Discount keys.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName

data class ChargeModel(
    @SerializedName("Price") var price: Float,
    @SerializedName("Discount") var disCount: Float
)
