package com.obroria.cloudphone.utils.mobile

import android.content.Context
import android.content.pm.ApplicationInfo

object MobileAppInfoParser {

    /**
     * The apps the user installed (no system apps), sorted by label. It reads the package
     * manager, so callers run it off the main thread.
     */
    @JvmStatic
    fun getMobileUserApps(context: Context): List<MobileAppInfo> {
        val packageManager = context.packageManager
        return packageManager.getInstalledPackages(0)
            .filter { it.applicationInfo != null && it.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
            .map {
                val app = it.applicationInfo!!
                MobileAppInfo(
                    app.loadLabel(packageManager).toString(),
                    it.packageName,
                    it.versionName ?: "",
                    app.sourceDir ?: "",
                    app.loadIcon(packageManager)
                )
            }
            .sortedBy { it.name }
    }
}
