/*
 * Holds environment flags; isDebug always returns false as written.
 */
package com.obroria.cloudphone.utils

/**
 * @Description :环境配置
 */
object EnvUtils {

    fun isDebug(): Boolean {

        return false

    }
}
