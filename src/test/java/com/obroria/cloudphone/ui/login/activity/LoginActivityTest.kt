/*
 * Drives the login screen's two tabs under Robolectric. For each tab it checks the validation
 * toast that each button shows before any request is allowed, then that a valid login finishes the
 * screen, starts MainActivity and stores the user. Helpers select a tab and wait for its
 * fragment's view, type into fields, and click while capturing the newest toast after idling the
 * main looper. Both tests keep the same order: empty or malformed input, then an unchecked
 * agreement, then a successful submit against the server that PlatformRule provides.
 */
package com.obroria.cloudphone.ui.login.activity

import android.os.Looper
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.Screens
import com.obroria.cloudphone.ui.home.activity.MainActivity
import com.obroria.cloudphone.ui.login.fragment.LoginAccountPwdFragment
import com.obroria.cloudphone.ui.login.fragment.LoginPhoneVerifyCodeFragment
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class LoginActivityTest {
    @get:Rule
    val platform = PlatformRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Selecting the tab only starts the fragment change, so the wait for a fragment of type F with
     * a view is needed; requireView would throw while the page is still attaching. The page's root
     * view is returned so the other helpers search inside it.
     */
    private inline fun <reified F : Fragment> tab(login: FragmentActivity, position: Int): View {
        login.findViewById<TabLayout>(R.id.tab_layout).getTabAt(position)!!.select()
        Screens.await { login.supportFragmentManager.fragments.any { it is F && it.view != null } }
        return login.supportFragmentManager.fragments.first { it is F }.requireView()
    }

    private fun View.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Resets the toast record first, so null means this click showed no toast rather than an older
     * one being returned. Idling the main looper runs whatever the click posted before the toast
     * is read.
     */
    private fun View.click(id: Int): String? {
        ShadowToast.reset()
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getTextOfLatestToast()
    }

    /**
     * Waits for the login activity to finish, then checks that the intent it started names
     * MainActivity and that UserLoginManager reports the given user as logged in.
     */
    private fun reachesMainWithTheUserStored(login: FragmentActivity, username: String) {
        Screens.await { login.isFinishing }
        assertEquals(MainActivity::class.java.name, Screens.next(login)!!.component!!.className)
        assertEquals(username, UserLoginManager.getUserName())
        assert(UserLoginManager.isLogin())
    }

    @Test
    fun codeLoginWithTheCodeTheServerSent() {
        val login = Screens.toLogin() as FragmentActivity
        val page = tab<LoginPhoneVerifyCodeFragment>(login, 0)
        assertEquals(app.getString(R.string.login_phone_no_toast), page.click(R.id.stv_get_code))
        // Ten digits, one fewer than the number used below, so both buttons answer with the format
        // toast.
        page.type(R.id.edt_account, "1380000000")
        assertEquals(app.getString(R.string.login_phone_format_toast), page.click(R.id.stv_get_code))
        assertEquals(app.getString(R.string.login_phone_format_toast), page.click(R.id.stv_login))

        page.type(R.id.edt_account, "13800000001")
        page.click(R.id.stv_get_code)
        // The code request answers asynchronously, so the click's own toast may still be null; the
        // test waits for the sent-code toast instead.
        Screens.await { ShadowToast.getTextOfLatestToast() == app.getString(R.string.login_sent_code) }
        val getCode = page.findViewById<TextView>(R.id.stv_get_code)
        assertFalse(getCode.isEnabled)
        // Advancing the main looper clock by 60 seconds runs out the countdown, after which the
        // button shows the get-again text.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS)
        assertEquals(app.getString(R.string.login_get_code_again), getCode.text.toString())

        // The code is the one the server recorded for this number, so this login depends on the
        // send step above.
        page.type(R.id.edt_code, platform.server.smsCode("13800000001"))
        assertEquals(app.getString(R.string.login_agreement_toast), page.click(R.id.stv_login))
        // With the agreement unchecked, no activity is started.
        assertNull(Screens.next(login))
        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        page.click(R.id.stv_login)
        reachesMainWithTheUserStored(login, "demo")
    }

    @Test
    fun passwordLogin() {
        val login = Screens.toLogin() as FragmentActivity
        val page = tab<LoginAccountPwdFragment>(login, 1)
        // With the account field empty, the login button answers with the account-format toast.
        assertEquals(app.getString(R.string.login_account_format_toast), page.click(R.id.stv_login_btn))
        page.type(R.id.edt_account, "13800000001")
        assertEquals(app.getString(R.string.login_password_no_toast), page.click(R.id.stv_login_btn))
        page.type(R.id.edt_password, "demo1")
        // A five-character password is rejected with the digits toast, while the eight-character
        // one below is accepted.
        assertEquals(app.getString(R.string.login_password_digits_toast), page.click(R.id.stv_login_btn))
        page.type(R.id.edt_password, "demo1234")
        // The agreement text must carry URLSpans whose urls equal the two link strings, in that
        // order.
        val agreement = page.findViewById<CheckBox>(R.id.cb_agreement).text as Spanned
        assertEquals(listOf(R.string.login_agreement_link_1, R.string.login_agreement_link_2).map(app::getString),
            agreement.getSpans(0, agreement.length, URLSpan::class.java).map { it.url })
        assertEquals(app.getString(R.string.login_agreement_toast), page.click(R.id.stv_login_btn))
        page.findViewById<CheckBox>(R.id.cb_agreement).isChecked = true
        page.click(R.id.stv_login_btn)
        reachesMainWithTheUserStored(login, "demo")
    }
}
