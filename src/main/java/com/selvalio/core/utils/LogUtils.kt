package com.selvalio.core.utils

import com.selvalio.core.ext.logD

/**
 * 日志工具, 供 Java 调用
 */
object LogUtils {
    @JvmStatic
    fun d(tag: String, msg: String) = msg.logD(tag)
}
