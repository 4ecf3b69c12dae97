/*
 * Holds string event keys for the phone screens; senders and listeners must use the same constant.
 */
package com.obroria.cloudphone.ui.phone.manager

object PhoneEvent {
    /**
     * 改变云机组选中
     */
    const val PHONE_GROUP_SELECT_CHANGE = "phone_phone_group_select_change"

    const val PREVIEW_RTC_CONNECT_END = "phone_preview_rtc_connect_end"

    /**
     * 需要预加载云机组
     */
    const val PHONE_GROUP_PRELOAD = "phone_phone_group_preload"
}
