/*
 * Gson-mapped reply that lists products under the Products key, starting from an empty ArrayList.
 */
package com.obroria.cloudphone.model.buy

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class ProductListResponse : UCloudResponse() {
    @SerializedName("Products")
    val items: List<ProductModel> = ArrayList()
}
