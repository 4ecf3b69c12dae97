package com.obroria.cloudphone.network

import com.obroria.cloudphone.utils.EnvUtils
import com.obroria.cloudphone.utils.store.Store

/**
 * 全局的网络变量
 */
object HttpConstant {

    // 生产环境
    const val BASE_URL = "https://api-hk.cloudphone.example/"
    const val U_BASE_URL = "https://api.ucloud.cn/"

    /** 临时修改的BASE_URL，仅应用于debug测试 */
    const val KEY_WM_BASE_URL = "wm_base_url"

    /**
     * Debug builds read an override stored under KEY_WM_BASE_URL, and the elvis falls back if
     * Store returns null. Release builds use BASE_URL. The JVM system property cloudphone.base.url,
     * when set, overrides both.
     */
    fun getBaseUrl(): String {
        System.getProperty("cloudphone.base.url")?.let { return it }
        return if (EnvUtils.isDebug()) {
            Store.getString(KEY_WM_BASE_URL, BASE_URL) ?: BASE_URL
        } else BASE_URL
    }
}
