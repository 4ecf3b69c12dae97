/*
 * Lets the app supply the base URL and the headers that ServiceCreator applies.
 */
package com.selvalio.core.network

/**
 * 网络配置, 由应用提供
 */
interface INetwork {
    fun getBaseUrl(): String

    fun getHeaders(): HashMap<String, String>
}
