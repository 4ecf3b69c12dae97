package com.obroria.cloudphone.utils.mobile

import android.graphics.drawable.Drawable

/**
 * An app installed on this device: label, package, version, the path of its apk and its icon.
 */
data class MobileAppInfo(
    val name: String,
    val packageName: String,
    val versionName: String,
    val apkPath: String,
    val icon: Drawable?
)
