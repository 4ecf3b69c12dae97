/*
 * Drives the splash screen under Robolectric against the server held by PlatformRule, and checks
 * where it routes. A signed-out user goes to login and a stored user goes to the main screen. A
 * failed version check and an update skipped with later still lead on. When offline, a network
 * dialog shows instead and nothing starts. Each test sets the installed version with
 * Screens.install, launches, and polls with Screens.await until the splash finishes before it
 * reads the started intent with Screens.next.
 */
package com.obroria.cloudphone.ui.welcome.activity

import android.content.Context
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.Screens
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.home.activity.MainActivity
import com.obroria.cloudphone.ui.login.activity.LoginActivity
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.selvalio.core.network.NetResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class SplashActivityTest {
    @get:Rule
    val platform = PlatformRule()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Finds the update dialog by its fragment tag. The result is null until the splash has shown
     * it, so the update test polls this before it uses the result.
     */
    private fun updateDialog(splash: AppCompatActivity) =
        splash.supportFragmentManager.findFragmentByTag("UpdateDialogFragment") as DialogFragment?

    @Test
    fun loggedOutGoesToLoginAndLoggedInToMainWithTheTokenRefreshed() {
        Screens.install(2)
        val splash = Screens.launch() as SplashActivity
        // Nothing is started at launch because the route comes only after the splash's checks, so
        // the test waits for finishing before it reads the intent.
        assertNull(Screens.next(splash))
        Screens.await { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, Screens.next(splash)!!.component!!.className)

        val token = platform.login("13800000001", "demo1234")
        // Stores the user info fetched after the login so the next splash sees a signed-in user.
        // The cast fails the test if that fetch is not a Success.
        UserLoginManager.setUserLoginInfo(runBlocking { (LoginRepository.getInstance().userInfo() as NetResult.Success).data })
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val again = controller.get()
        Screens.await { again.isFinishing }
        controller.pause().stop().destroy() // as Android ends a finished activity
        assertEquals(MainActivity::class.java.name, Screens.next(again)!!.component!!.className)
        // The token is refreshed after routing, so the test waits until the stored token differs
        // from the one login returned. A further userInfo call then proves the new token is
        // accepted.
        Screens.await { UserLoginManager.getToken() != token }
        assertTrue(runBlocking { LoginRepository.getInstance().userInfo() } is NetResult.Success)
    }

    @Test
    fun aFailedVersionCheckStillGoesOn() {
        Screens.install(2)
        // The next app/version request answers 500, so the check fails and the route must still
        // reach login.
        platform.server.failNext("app/version", 500, "busy")
        val splash = Screens.launch()
        Screens.await { splash.isFinishing }
        assertEquals(LoginActivity::class.java.name, Screens.next(splash)!!.component!!.className)
    }

    @Test
    fun offlineShowsTheNetworkDialogAndGoesNowhere() {
        Screens.install(2)
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the splash sees no connection.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Screens.launch()
        Thread.sleep(300) // time enough for an update check, were one made
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog's tv_tips must show the network-setting string, and no activity may have
        // started.
        assertEquals(app.getString(R.string.common_check_network_setting), dialog.findViewById<TextView>(R.id.tv_tips).text.toString())
        assertNull(Screens.next(splash))
    }

    @Test
    fun anOfferedUpdateSkippedWithLaterGoesOn() {
        Screens.install(1) // the stand-in offers 2
        val splash = Screens.launch() as SplashActivity
        Screens.await { updateDialog(splash) != null }
        val dialog = updateDialog(splash)!!
        // The description comes from the version info the server offers.
        assertEquals("Faster screen start and bug fixes.", dialog.requireView().findViewById<TextView>(R.id.tv_description).text.toString())
        assertNull(Screens.next(splash))
        // Pressing later dismisses the optional update. After two seconds of looper time the
        // splash must go on to login.
        dialog.requireView().findViewById<TextView>(R.id.tv_later).performClick()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(LoginActivity::class.java.name, Screens.next(splash)!!.component!!.className)
    }
}
