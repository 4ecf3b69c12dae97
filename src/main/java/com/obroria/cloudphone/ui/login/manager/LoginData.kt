/*
 * Defines two string constants that name the WeChat and QQ open IDs.
 */
package com.obroria.cloudphone.ui.login.manager

object LoginData {
    const val WECHAT_OPEN_ID = "wechat_open_id"

    const val QQ_OPEN_ID = "qq_open_id"
}
