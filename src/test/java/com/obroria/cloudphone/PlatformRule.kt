package com.obroria.cloudphone

import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.utils.shared.UserSharedUtils
import com.selvalio.core.network.NetResult
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import stub.platform.PlatformServer

/**
 * Starts the platform stand-in on a free port and points the app at it through the settings
 * HttpConstant.getBaseUrl() and HttpRTCClient read; the network itself is WMPhoneApplication's.
 */
class PlatformRule : ExternalResource() {
    lateinit var server: PlatformServer

    override fun before() {
        server = PlatformServer.start(0)
        System.setProperty("cloudphone.base.url", server.url())
        System.setProperty("uphonesdk.rtc.url", server.url())
        System.setProperty("cloudphone.us3.url", server.url())
    }

    override fun after() {
        server.stop()
        System.clearProperty("cloudphone.base.url")
        System.clearProperty("uphonesdk.rtc.url")
        System.clearProperty("cloudphone.us3.url")
    }

    /** Logs in with account and password and stores the token, as the login screen does. */
    fun login(account: String, password: String): String = runBlocking {
        val token = (LoginRepository.getInstance().loginPhone(account, password) as NetResult.Success).data.token!!
        UserSharedUtils.setToken(token)
        token
    }
}
