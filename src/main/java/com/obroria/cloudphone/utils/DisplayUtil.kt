/*
 * Converts dp to pixels, reads the screen size from display metrics, and hides the navigation bar
 * through the window insets controller. Each helper stands alone, and none keeps state.
 */
package com.obroria.cloudphone.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

object DisplayUtil {

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Int {
        val density = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        // A null context falls back to the system resources' density. Adding 0.5 before truncating
        // rounds to the nearest pixel for positive values: 10 dp at density 2.75 gives 27.5 + 0.5,
        // which is 28.
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int = dp2px(context, dp.toFloat())

    @JvmStatic
    fun getScreenWidth(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(activity: Activity): Int = activity.resources.displayMetrics.heightPixels

    /**
     * 隐藏底部导航栏，从边缘滑动时临时显示
     */
    @JvmStatic
    fun hiddenBottomNavigation(window: Window) {
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.navigationBars())
    }
}
