/*
 * Checks a string against the phone-number pattern, and null never matches.
 */
package com.obroria.cloudphone.utils

object RegularUtils {

    /** 中国大陆手机号：1 开头，第二位 3-9，共 11 位 */
    private val PHONE = Regex("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isPhone(phone: String?): Boolean {
        return phone != null && PHONE.matches(phone)
    }
}
