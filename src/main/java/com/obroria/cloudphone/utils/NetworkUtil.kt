/*
 * Reports whether the active network is connected, using ConnectivityManager's active network
 * info.
 */
package com.obroria.cloudphone.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtil {

    /**
     * 是否有可用网络
     */
    @JvmStatic
    fun isNetConnected(context: Context): Boolean {
        // A missing service or no active network both give false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
