package com.obroria.cloudphone.repository

import com.obroria.cloudphone.PlatformRule

import com.obroria.cloudphone.utils.shared.UserSharedUtils
import com.selvalio.core.network.NetResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner

@RunWith(AppTestRunner::class)
class LoginRepositoryTest {
    @get:Rule
    val platform = PlatformRule()
    private val repo get() = LoginRepository.getInstance()

    /**
     * Fails the test at once if sending fails, before the code is read back from the server.
     */
    private suspend fun smsCode(phone: String): String {
        assertTrue(repo.sendVerificationCode(phone) is NetResult.Success)
        return platform.server.smsCode(phone)
    }

    @Test
    fun loginByIssuedCodeAndByPassword() = runBlocking {
        val code = smsCode("13800000001")
        assertTrue((repo.loginCode("13800000001", code) as NetResult.Success).data.token!!.isNotEmpty())
        assertTrue(repo.loginCode("13800000001", code) is NetResult.Failure) // a code is used once
        assertTrue(repo.loginPhone("13800000001", "demo1234") is NetResult.Success)
        // msg is compared word for word with the server's text.
        val wrong = repo.loginPhone("13800000001", "demo4321") as NetResult.Failure
        assertEquals("wrong account or password", wrong.data.msg)
    }

    @Test
    fun registerThenResetPassword() = runBlocking {
        assertTrue(repo.register("13900000077", smsCode("13900000077"), "first123") is NetResult.Success)
        // A second registration of the same number fails even with a freshly issued code.
        assertTrue(repo.register("13900000077", smsCode("13900000077"), "other123") is NetResult.Failure)
        assertTrue(repo.resetPassword("13900000077", smsCode("13900000077"), "second123") is NetResult.Success)
        // After the reset the first password is refused and only the new one logs in.
        assertTrue(repo.loginPhone("13900000077", "first123") is NetResult.Failure)
        assertTrue(repo.loginPhone("13900000077", "second123") is NetResult.Success)
    }

    @Test
    fun wechatLoginOfUnboundIdThenBindAndUnbind() = runBlocking {
        val server = platform.server
        // Login with a WeChat id no account holds fails with code 16 and carries the id back in
        // wechatId.
        val unbound = repo.loginWechat(server.thirdPartyCode("wechat", "wx-new")) as NetResult.Failure
        assertEquals(16, unbound.data.code)
        assertEquals("wx-new", unbound.data.wechatId)

        // Binding acts on the logged-in user, so this stores the token of 13800000002 first.
        platform.login("13800000002", "lin12345")
        assertTrue(repo.bindWechatParty(server.thirdPartyCode("wechat", "wx-new")) is NetResult.Success)
        assertTrue(repo.loginWechat(server.thirdPartyCode("wechat", "wx-new")) is NetResult.Success)
        assertTrue(repo.unbindWechatParty() is NetResult.Success)
        assertNull(server.user("u1002").wechatId)
        // With nothing bound any more, a second unbind fails.
        assertTrue(repo.unbindWechatParty() is NetResult.Failure)
    }

    @Test
    fun refreshTokenReplacesTheToken() = runBlocking {
        val old = platform.login("13800000001", "demo1234")
        val fresh = (repo.refreshToken() as NetResult.Success).data.token!!
        assertNotEquals(old, fresh)
        // refreshToken returns the new token without storing it, and the server no longer accepts
        // the old one.
        assertTrue(repo.userInfo() is NetResult.Failure) // the stored token is the old one
        UserSharedUtils.setToken(fresh)
        assertEquals("demo", (repo.userInfo() as NetResult.Success).data.username)
    }
}
