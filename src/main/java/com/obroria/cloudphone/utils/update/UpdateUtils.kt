package com.obroria.cloudphone.utils.update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.selvalio.core.network.ServiceCreator
import com.selvalio.core.network.exception.ResultException

object UpdateUtils {

    /**
     * Asks the platform for its newest version. A non-zero RetCode or a failed request throws.
     */
    suspend fun getVersionInfo(): VersionInfoResponse {
        val service = ServiceCreator.create(VersionService::class.java)
        val response = service.version(
            mapOf("Platform" to "android", "VersionCode" to VersionUtils.getPackageVersionCode())
        )
        if (response.code != 0) {
            throw ResultException(response.code.toString(), response.msg)
        }
        return response
    }

    /**
     * True when the offered version code is newer than the installed one.
     */
    fun isUpdate(versionCode: Int): Boolean {
        return versionCode > VersionUtils.getPackageVersionCode()
    }

    /**
     * Opens the apk address (browser or download manager).
     */
    fun navigateUpdatePage(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
