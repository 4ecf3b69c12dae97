/*
 * Exercises the register, third-party login and phone-binding view models directly, without
 * screens, checking their LiveData and toasts. Each test then asks LoginRepository whether the
 * resulting token works. loggedInAs fetches the current user's info with the stored token and
 * compares the username; its cast to NetResult.Success throws if that request failed.
 */
package com.obroria.cloudphone.ui.login.vm

import android.os.Bundle
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.Screens
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.selvalio.core.network.NetResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class AccountViewModelsTest {
    @get:Rule
    val platform = PlatformRule()
    private val app = RuntimeEnvironment.getApplication()

    private fun loggedInAs(username: String) =
        (runBlocking { LoginRepository.getInstance().userInfo() } as NetResult.Success).data.username == username

    @Test
    fun registerWithTheSentCodeStoresAWorkingToken() {
        val vm = RegisterViewModel()
        vm.sendVerificationCode("13900000077")
        // Registration needs the code the server recorded, so the test waits for the sent toast
        // before asking for it.
        Screens.await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_sent_code) }
        vm.register("13900000077", platform.server.smsCode("13900000077"), "first123")
        Screens.await { vm.registerLiveData.value == true }
        assertEquals(app.getString(R.string.login_register_success), ShadowToast.getTextOfLatestToast())
        // A Success from userInfo shows that the token stored by registration is accepted by the
        // server.
        assertTrue(runBlocking { LoginRepository.getInstance().userInfo() } is NetResult.Success)
    }

    @Test
    fun unboundWechatGoesToPhoneBindingWhichLogsIn() {
        val vm = LoginWechatViewModel()
        vm.wechatLogin(platform.server.thirdPartyCode("wechat", "wx-new"))
        // An openId bound to no account fills wechatBindPhoneLiveData with that id instead of
        // logging in, and no token is stored.
        Screens.await { vm.wechatBindPhoneLiveData.value != null }
        assertEquals("wx-new", vm.wechatBindPhoneLiveData.value)
        assertTrue(UserLoginManager.getToken().isEmpty())

        val bind = BindPhoneViewModel()
        // The bind view model reads the openId from the "wechat_open_id" bundle key.
        bind.init(Bundle().apply { putString("wechat_open_id", vm.wechatBindPhoneLiveData.value) })
        // Sending the code through the repository skips the toast wait; the server records the
        // code that smsCode returns below.
        runBlocking { LoginRepository.getInstance().sendVerificationCode("13800000002") }
        bind.bindPhoneNumber("13800000002", platform.server.smsCode("13800000002"))
        Screens.await { bind.bindPhoneLiveData.value == true }
        assertTrue(loggedInAs("lin"))
        // Binding logs in as the account that owns the number and writes the openId onto that user
        // on the server.
        assertEquals("wx-new", platform.server.user("u1002").wechatId)
    }
}
