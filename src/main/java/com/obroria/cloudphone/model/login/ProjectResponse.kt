/*
 * Extends UCloudResponse with a project count and the project list. Both stay null if the reply
 * omits them.
 */
package com.obroria.cloudphone.model.login

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

class ProjectResponse : UCloudResponse() {
    /**
     * The count is read separately from the list, so nothing here ties it to the size of items.
     */
    @SerializedName("ProjectCount")
    var count: Int ?= null
        private set

    @SerializedName("ProjectSet")
    var items: List<ProjectModel> ?= null
        private set
}
