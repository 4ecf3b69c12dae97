/*
 * Extends UCloudResponse with the GroupModel entries Gson reads from the Groups key.
 */
package com.obroria.cloudphone.model.phone

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class GroupListResponse : UCloudResponse() {

    @SerializedName("Groups")
    val items = mutableListOf<GroupModel>()
}
