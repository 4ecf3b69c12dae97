/*
 * Builds a logged-in main screen for dialog tests and exposes the first tab's phone list, its view
 * model and helpers for reaching dialogs. The constructor logs in either as the main account
 * through PlatformRule or as a sub-account by storing its token, then saves the user info and
 * clears saved tab orders. It then launches MainActivity from the intent that MainActivity.show
 * records and waits until the first tab's adapter holds three phones. The dialog lookups and the
 * toast wait idle the main looper before reading state, because clicks and network results reach
 * the UI through posted work. idleUntil is the shared wait loop, and other test files use it too.
 */
package com.obroria.cloudphone.ui.phone.dialog

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.repository.AccountRepository
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.home.activity.MainActivity
import com.obroria.cloudphone.ui.home.fragment.PhoneListFragment
import com.obroria.cloudphone.ui.home.vm.MainActivityViewModel
import com.obroria.cloudphone.ui.home.vm.PhoneListViewModel
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.utils.shared.UserSharedUtils
import com.obroria.cloudphone.utils.store.Store
import com.selvalio.core.network.NetResult
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** Logs in at the stand-in, opens MainActivity as the login screen does and waits for the first tab's grid. */
class PhoneGrid(platform: PlatformRule, subAccount: Boolean = false) {
    /**
     * Kept so tests can recreate the activity as a rotation would.
     */
    val controller: ActivityController<MainActivity>
    val main: MainActivity
    val list: PhoneListFragment

    init {
        runBlocking {
            if (subAccount) {
                // The sub-account path writes only the token to UserSharedUtils; the `!!` throws
                // if the response carries no token.
                UserSharedUtils.setToken((AccountRepository.getInstance().loginSubAccount("demo_sub1", "sub12345") as NetResult.Success).data.token!!)
            } else {
                platform.login("13800000001", "demo1234")
            }
            // The user info fetched with whichever token is now stored becomes the logged-in user
            // for both paths.
            UserLoginManager.setUserLoginInfo((LoginRepository.getInstance().userInfo() as NetResult.Success).data)
        }
        // Store keeps the first test's store for the whole JVM: no tab order saved by another test
        Store.putString(MainActivityViewModel.KEY_GROUP_TITLES, "")
        Store.putString(MainActivityViewModel.KEY_OTHER_GROUP_TITLES, "")
        val app = RuntimeEnvironment.getApplication()
        MainActivity.show(app)
        // MainActivity.show only records an intent on the application, so the activity is built
        // from that intent and set up by hand.
        controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        main = controller.get()
        idleUntil { main.fragments.isNotEmpty() }
        list = main.fragments[0] as PhoneListFragment // 默认分组: uphone-0006, -0002, -0001
        // Waits for the adapter to load the three phones of the default group; lookups by position
        // in openMenu rely on this.
        idleUntil { list.adapter.itemCount == 3 }
    }

    /**
     * Looked up through the fragment's ViewModelProvider on each read, so it is the instance the
     * fragment itself uses.
     */
    val viewModel: PhoneListViewModel get() = ViewModelProvider(list)[PhoneListViewModel::class.java]

    /** Taps the setting button of the phone's grid item and returns the menu it opens. */
    fun openMenu(phoneId: String): DialogFragment {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // indexOfFirst gives -1 for an unknown id; in that case the wait below times out and the
        // `!!` throws.
        val position = list.adapter.snapshot().items.indexOfFirst { it.id == phoneId }
        // A holder exists only after RecyclerView has laid out that position.
        idleUntil { recycler.findViewHolderForAdapterPosition(position) != null }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.lay_setting).performClick()
        // The `!!` fails the test if the tap opened no fragment under that tag.
        return dialog("PhoneMenuDialogFragment")!!
    }

    /**
     * Idles first so that pending show or dismiss transactions are committed before the lookup;
     * null means no fragment has that tag.
     */
    fun dialog(tag: String): DialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    /** The DialogX message or input dialog on this screen, if any (DialogX keeps earlier tests' dialogs). */
    fun messageDialog(): MessageDialog? =
        BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().lastOrNull { it.isShow && it.ownActivity == main }

    /**
     * When the 30-second wait runs out, the assertion message shows both the wanted toast and the
     * latest one.
     */
    fun awaitToast(text: Int) {
        val wanted = main.getString(text)
        assertTrue("toast $wanted, got ${ShadowToast.getTextOfLatestToast()}", idleUntil { ShadowToast.getTextOfLatestToast() == wanted })
    }

    companion object {
        /**
         * Checks done every 20 ms and idles the main looper between checks, so posted callbacks
         * and results delivered to it can run. It gives up after 30 seconds of wall time and
         * returns the final check, leaving callers to decide whether a timeout fails the test.
         */
        fun idleUntil(done: () -> Boolean): Boolean {
            val deadline = System.currentTimeMillis() + 30_000
            while (!done() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            return done()
        }
    }
}
