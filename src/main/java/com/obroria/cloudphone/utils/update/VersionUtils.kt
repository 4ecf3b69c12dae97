/*
 * Reads this app's version name and code from the package manager reached through the application
 * object in AppInfo.
 */
package com.obroria.cloudphone.utils.update

import android.content.pm.PackageManager

import com.selvalio.core.utils.AppInfo

object VersionUtils {
    fun getPackageVersionName(): String {
        val packageManager = AppInfo.getApplication().packageManager
        return try {
            val packageInfo = packageManager.getPackageInfo(AppInfo.getApplication().packageName, 0)
            packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }


    fun getPackageVersionCode(): Int {
        val packageManager = AppInfo.getApplication().packageManager
        return try {
            val packageInfo = packageManager.getPackageInfo(AppInfo.getApplication().packageName, 0)
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

}
