package com.obroria.cloudphone.repository

import com.obroria.cloudphone.utils.shared.UserSharedUtils
import com.selvalio.core.network.INetwork
import com.selvalio.core.network.NetResult
import com.selvalio.core.network.NetworkManager
import com.selvalio.core.utils.AppInfo
import com.selvalio.core.utils.UCloudSharedPreferences
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import stub.platform.PlatformServer

/**
 * Starts the platform stand-in on a free port and sets up the network as WMPhoneApplication does:
 * base URL from cloudphone.base.url (HttpConstant.getBaseUrl() reads it; HttpConstant comes into
 * the build with the screens), Authorization = the stored token.
 */
class PlatformRule : ExternalResource() {
    lateinit var server: PlatformServer

    override fun before() {
        val app = RuntimeEnvironment.getApplication()
        AppInfo.init(app)
        UCloudSharedPreferences.initMMKV(app)
        UserSharedUtils.setToken("")
        server = PlatformServer.start(0)
        System.setProperty("cloudphone.base.url", server.url())
        NetworkManager.instance.init(object : INetwork {
            override fun getBaseUrl() = System.getProperty("cloudphone.base.url")!!
            override fun getHeaders() = hashMapOf("Authorization" to UserSharedUtils.getToken())
        })
    }

    override fun after() {
        server.stop()
        System.clearProperty("cloudphone.base.url")
    }

    /** Logs in with account and password and stores the token, as the login screen does. */
    fun login(account: String, password: String): String = runBlocking {
        val token = (LoginRepository.getInstance().loginPhone(account, password) as NetResult.Success).data.token!!
        UserSharedUtils.setToken(token)
        token
    }
}
