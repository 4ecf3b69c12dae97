/*
 * Reads strings and colours through the Application held by AppInfo, so it works only after
 * AppInfo.init has run.
 */
package com.selvalio.core.utils

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * 通过全局 Application 读取资源
 */
object AppMethod {
    @JvmStatic
    fun getString(@StringRes id: Int): String = AppInfo.getApplication().getString(id)

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppInfo.getApplication(), id)
}
