/*
 * Holds one project from a project-list reply.
 */
package com.obroria.cloudphone.model.login

import com.google.gson.annotations.SerializedName

data class ProjectModel(
    @SerializedName("ProjectId")
    val id: String,
    @SerializedName("ProjectName")
    val name: String,
    @SerializedName("CreateTime")
    val createTime: Long,
    @SerializedName("IsDefault")
    val isDefault: String,
    @SerializedName("MemberCount")
    val memberCount: Int,
)
