/*
 * Immutable Gson-mapped product entry, identified by a string ProductId.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName

data class ProductModel(
    @SerializedName("ProductId") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Description") val description: String
)
