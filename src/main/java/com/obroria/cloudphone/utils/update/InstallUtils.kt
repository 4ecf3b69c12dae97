/*
 * Launches the system installer for a downloaded APK given as a file URI, building the
 * FileProvider authority from getPackageName on Android 7.0 and later.
 */
package com.obroria.cloudphone.utils.update

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import com.selvalio.core.ext.logD

import java.io.File

/**
 * 安装包工具
 */
object InstallUtils {

    //安装APP
    fun installApk(packageFile: Uri, context: Context) {
        packageFile.toString().logD("InstallUtils")
        val intent = Intent(Intent.ACTION_VIEW)
        //判断是否是android7.0系统
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A file URI cannot be passed to another app here, so the file is wrapped in a content
            // URI from "<package>.fileprovider" and the installer is granted access; the !! throws
            // if the URI has no path.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            val contentUri = FileProvider.getUriForFile(
                context,
                "${getPackageName(context)}.fileprovider",
                File(packageFile.path!!)
            )
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                packageFile,
                "application/vnd.android.package-archive"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Synchronized on InstallUtils; a failed lookup prints its trace and returns null.
     */
    @Synchronized
    fun getPackageName(context: Context): String? {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).packageName
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
