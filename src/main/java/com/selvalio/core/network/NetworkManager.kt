/*
 * Holds the single INetwork for the process; reading network before init throws, as any unset
 * lateinit does.
 */
package com.selvalio.core.network

/**
 * 持有应用提供的网络配置, ServiceCreator 每次请求时读取
 */
class NetworkManager private constructor() {
    lateinit var network: INetwork
        private set

    fun init(network: INetwork) {
        this.network = network
    }

    companion object {
        @JvmStatic
        val instance = NetworkManager()
    }
}
