/*
 * Holds the version fields that Gson fills from the version check reply, on top of the shared
 * UCloudResponse fields. A field missing from the reply keeps its initial value.
 */
package com.obroria.cloudphone.utils.update

import com.google.gson.annotations.SerializedName
import com.selvalio.core.network.UCloudResponse

/**
 * The newest version the platform offers.
 */
class VersionInfoResponse : UCloudResponse() {
    @SerializedName("VersionCode")
    var versionCode: Int = 0

    @SerializedName("VersionName")
    var versionName: String = ""

    @SerializedName("Description")
    var description: String = ""

    @SerializedName("ApkUrl")
    var apkUrl: String = ""

    @SerializedName("ForceUpdate")
    var isForceUpdate: Boolean = false
}
