/*
 * Keeps three cloud-phone config flags in the "phone_config" preferences file as Boolean
 * properties; each getter reads and each setter writes the stored value on every access, so
 * nothing is cached here.
 */
package com.obroria.cloudphone.utils.shared

import com.selvalio.core.utils.UCloudSharedPreferences

object PhoneConfigSharedUtils {
    /**
     * 保存云手机配置信息
     */
    private const val PHONE_CONFIG_SHARED_NAME = "phone_config"
    private const val UPHONE_CONTROL_EVER = "UPHONE_CONTROL_EVER" //是否是第一次控制云手机
    private const val UPHONE_VIRTUAL_KEY_STATE = "UPHONE_VIRTUAL_KEY_STATE" //虚拟按键状态 打开：true 隐藏： false
    private const val UPHONE_NET_STATE = "UPHONE_NET_STATE" //流量池状态 打开：true 隐藏： false

    /**
     * Fetched anew on each access rather than held in a field.
     */
    private val phoneConfigShared: UCloudSharedPreferences
        get() = UCloudSharedPreferences.getSharedPreferences(PHONE_CONFIG_SHARED_NAME)

    var uPhoneControlEver: Boolean
        get() = phoneConfigShared.getBoolean(UPHONE_CONTROL_EVER, false)
        set(isShow) {
            phoneConfigShared.edit().putBoolean(UPHONE_CONTROL_EVER, isShow).apply()
        }

    /**
     * Defaults to true, so virtual keys count as shown until set; the other flags default to
     * false.
     */
    var uPhoneVirtualKeyState: Boolean
        get() = phoneConfigShared.getBoolean(UPHONE_VIRTUAL_KEY_STATE, true)
        set(isOpen) {
            phoneConfigShared.edit().putBoolean(UPHONE_VIRTUAL_KEY_STATE, isOpen).apply()
        }

    var uPhoneNetState: Boolean
        get() = phoneConfigShared.getBoolean(UPHONE_NET_STATE, false)
        set(isOpen) {
            phoneConfigShared.edit().putBoolean(UPHONE_NET_STATE, isOpen).apply()
        }
}
