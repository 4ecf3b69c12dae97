/*
 * Checks the profile screen's texts for a main account and, after the token and stored user switch
 * to a sub-account, the same screen's refreshed texts; it also checks logout. openMine logs in,
 * opens the main screen, taps its profile button and builds MineActivity from the intent that tap
 * started, because Robolectric records started activities instead of launching them.
 */
package com.obroria.cloudphone.ui.mine.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.repository.AccountRepository
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.home.loginAndOpenMain
import com.obroria.cloudphone.ui.login.activity.LoginActivity
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.utils.shared.UserSharedUtils
import com.selvalio.core.network.NetResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class MineActivityTest {
    @get:Rule
    val platform = PlatformRule()

    /** The profile screen as the main screen's iv_mine opens it. */
    private fun openMine(): MineActivity {
        val main = platform.loginAndOpenMain("13800000001", "demo1234").get()
        main.findViewById<View>(R.id.iv_mine).performClick()
        return Robolectric.buildActivity(MineActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    /**
     * Reads the five fields in a fixed order, so one list comparison covers the whole profile.
     */
    private fun MineActivity.texts() = listOf(R.id.tv_account, R.id.tv_nickname, R.id.tv_account_desc, R.id.tv_certification, R.id.tv_app_version)
        .map { findViewById<TextView>(it).text.toString() }

    @Test
    fun profileOfAMainAccountThenOfASubAccountAfterTheLoginChanges() {
        val mine = openMine()
        assertEquals(listOf("138****0001", "昵称：Demo", "主账号", "已实名认证", "V1.0.0"), mine.texts())

        runBlocking {
            // Replacing the token and then the stored login info is the only change the screen
            // sees; no new activity is created.
            UserLoginManager.setToken((AccountRepository.getInstance().loginSubAccount("demo_sub1", "sub12345") as NetResult.Success).data.token)
            UserLoginManager.setUserLoginInfo((LoginRepository.getInstance().userInfo() as NetResult.Success).data)
        }
        // Idling lets the screen's observers rebind the views to the new user before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("demo_sub1", "昵称：Sub one", "子账号", "未实名认证", "V1.0.0"), mine.texts())
    }

    @Test
    fun logoutClearsTheUserAndTheTokenAndOpensLogin() {
        val mine = openMine()
        // The token must be present before logout, so the empty string afterwards proves that
        // logout cleared it.
        assertTrue(UserSharedUtils.getToken().isNotEmpty())
        mine.findViewById<View>(R.id.seb_exit_login).performClick()
        assertFalse(UserLoginManager.isLogin())
        assertEquals("", UserSharedUtils.getToken())
        assertTrue(mine.isFinishing)
        // Logout finishes the profile screen and starts LoginActivity.
        assertEquals(LoginActivity::class.java.name, shadowOf(mine).nextStartedActivity.component!!.className)
    }
}
