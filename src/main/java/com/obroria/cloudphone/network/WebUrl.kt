/*
 * Holds fixed web page URLs for the app as compile-time constants.
 */
package com.obroria.cloudphone.network

/**
 * App中需要访问的url集合
 */
object WebUrl {
    const val invitation_reward = "https://www.baidu.com"
}
