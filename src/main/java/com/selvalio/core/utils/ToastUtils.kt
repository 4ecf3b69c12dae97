package com.selvalio.core.utils

import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Toast 工具, 任意线程可调用, 显示总在主线程
 */
object ToastUtils {
    @JvmStatic
    fun showToast(msg: String?) {
        // Nothing to show for an empty message, as when a server answer carries none.
        if (TextUtils.isEmpty(msg)) return
        AppInfo.postUI { Toast.makeText(AppInfo.getApplication(), msg, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showToast(@StringRes id: Int) {
        showToast(AppMethod.getString(id))
    }
}
