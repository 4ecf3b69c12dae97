/*
 * Adds an AccessKey list to UCloudResponse. The list stays null when the JSON lacks that field.
 */
package com.obroria.cloudphone.model.login

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class AccessKeyResponse : UCloudResponse() {
    @SerializedName("AccessKey")
    var accessKey: List<AccessKeyModel> ?= null
        private set
}
