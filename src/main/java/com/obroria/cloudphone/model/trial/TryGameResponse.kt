/*
 * Response carrying the UPhoneId and UGameId strings, both null unless present in the JSON.
 */
package com.obroria.cloudphone.model.trial

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class TryGameResponse : UCloudResponse() {

    @SerializedName("UPhoneId")
    var uPhoneId: String? = null
        /**
         * Private setters make the ids read-only to callers, while Gson still writes the fields by
         * reflection.
         */
        private set

    @SerializedName("UGameId")
    var uGameId: String? = null
        private set
}
