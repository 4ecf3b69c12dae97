package com.obroria.cloudphone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.hjq.permissions.Permission
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helpers that move through the screens the way the program does. */
object Screens {

    /** The launcher activity of the manifest, resolved from the launcher intent, and created. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0).single().activityInfo
        return follow(launcher.setClassName(info.packageName, info.name))
    }

    /** The app as installed: the permissions the splash asks for allowed, and this version code. */
    fun install(versionCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Permission.CAMERA, Permission.RECORD_AUDIO, *Permission.Group.STORAGE)
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = versionCode
    }

    /** The login screen as a logged-out user reaches it from the launcher (no update: the stand-in offers 2). */
    fun toLogin(): Activity {
        install(2)
        val splash = launch()
        await { splash.isFinishing }
        return follow(next(splash)!!)
    }

    /** Creates the activity the intent names, as Android would, and makes it visible. */
    @Suppress("UNCHECKED_CAST")
    fun follow(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** The next started intent not yet taken (null when none). */
    fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * Runs the main looper, its clock going 100 ms a turn, until the condition holds; IO work
     * needs real time (30 s at most).
     */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }
}
