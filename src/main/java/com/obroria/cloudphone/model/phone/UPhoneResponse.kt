/*
 * Extends UCloudResponse with a Total count and the UPhoneEntity records read from PhoneInfos.
 */
package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse
import com.obroria.cloudphone.db.UPhoneEntity

/**
 * 实例列表
 */
class UPhoneResponse : UCloudResponse() {
    @SerializedName("Total")
    var total = 0
        /**
         * Callers cannot assign total; Gson sets its backing field reflectively.
         */
        private set

    @SerializedName("PhoneInfos")
    val items: List<UPhoneEntity> = emptyList()
}
