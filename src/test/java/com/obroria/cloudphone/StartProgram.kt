package com.obroria.cloudphone

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.Permission
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program under Robolectric the way Android starts it and prints what the screen shows.
 * Not a test (surefire picks up *Test classes only); run it with
 * `mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false`.
 *
 * The host's part: the manifest's application is created (AppTestRunner), the platform stand-in
 * runs (PlatformRule), the activity the launcher intent resolves to is started, the main looper
 * runs with the clock, and each activity the program starts is created. The user's part is kept
 * to allowing the permissions the splash asks for and answering "later" if an update is offered.
 */
@RunWith(AppTestRunner::class)
class StartProgram {
    @get:Rule
    val platform = PlatformRule()

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("[host] application ${app.javaClass.name}, platform stand-in at ${platform.server.url()}")
        shadowOf(app).grantPermissions(Permission.CAMERA, Permission.RECORD_AUDIO, *Permission.Group.STORAGE)

        val splash = Screens.launch()
        println("[host] launcher ${splash.javaClass.name}")
        Screens.await { splash.isFinishing || update(splash)?.dialog?.isShowing == true }
        update(splash)?.takeIf { !splash.isFinishing }?.let { dialog ->
            println("[screen] ${splash.javaClass.simpleName}, update dialog: ${texts(dialog.requireView())}")
            println("[user] later")
            dialog.requireView().findViewById<View>(R.id.tv_later).performClick()
            Screens.await { splash.isFinishing }
        }
        val screen = Screens.follow(Screens.next(splash)!!)
        shadowOf(Looper.getMainLooper()).idle()
        println("[screen] ${screen.javaClass.simpleName}: ${texts(screen.window.decorView)}")
    }

    private fun update(screen: Activity) =
        (screen as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("UpdateDialogFragment") as DialogFragment?

    /** The texts of the shown views (an empty field by its hint), in layout order. */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is EditText && view.text.isEmpty() -> listOfNotNull(view.hint?.let { "[$it]" })
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
