/*
 * Converts between dp and pixels using the application's current display density, rounding by
 * adding 0.5 before truncating to Int.
 */
package com.selvalio.core.ext

import com.selvalio.core.utils.AppInfo

/**
 * Density ext
 *
 * 像素扩展
 */
val Float.dp get() = (this * AppInfo.getApplication().resources.displayMetrics.density + 0.5f).toInt()
/**
 * Divides by density instead; e.g. 10f.px at density 3 gives 3.33 plus 0.5, truncated to 3.
 */
val Float.px get() = (this / AppInfo.getApplication().resources.displayMetrics.density + 0.5f).toInt()
val Double.dp get() = (this.toFloat() * AppInfo.getApplication().resources.displayMetrics.density + 0.5f).toInt()
val Double.px get() = (this.toFloat() / AppInfo.getApplication().resources.displayMetrics.density + 0.5f).toInt()
val Int.dp get() = (this * AppInfo.getApplication().resources.displayMetrics.density + 0.5f).toInt()
val Int.px get() = (this / AppInfo.getApplication().resources.displayMetrics.density + 0.5f).toInt()
