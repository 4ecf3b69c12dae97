/*
 * Drives MainActivity after a login through the platform rule, and checks how phone groups become
 * tabs and pages. With one group the tab bar is hidden. With several, the tabs follow the server's
 * order until titles stored under KEY_GROUP_TITLES and KEY_OTHER_GROUP_TITLES decide which groups
 * show and in what order. TabManageActivity is opened from the tab sort button, and its result is
 * handed back with receiveResult. Further tests cover the double-back exit, recreation, and the
 * logout after a failed group call.
 */
package com.obroria.cloudphone.ui.home.activity

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.Screens
import com.obroria.cloudphone.ui.home.fragment.PhoneListFragment
import com.obroria.cloudphone.ui.home.loginAndOpenMain
import com.obroria.cloudphone.ui.home.loginAsUser
import com.obroria.cloudphone.ui.home.openMain
import com.obroria.cloudphone.ui.login.activity.LoginActivity
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.ui.home.vm.MainActivityViewModel
import com.obroria.cloudphone.utils.store.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.job
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class MainActivityTest {
    @get:Rule
    val platform = PlatformRule()

    /**
     * Reads tab titles in TabLayout order; getTabAt is non-null for each index below tabCount.
     */
    private fun MainActivity.tabs(): List<String> {
        val tabs = findViewById<TabLayout>(R.id.tab_layout)
        return (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
    }

    /**
     * Counts pages through the pager's adapter, giving 0 before one is set. The tests poll this
     * count until the groups have loaded.
     */
    private fun MainActivity.pages() = findViewById<ViewPager2>(R.id.view_pager).adapter?.itemCount ?: 0

    /** Taps the tab sort button; the MY_TABS and OTHER_TABS the sort screen is opened with. */
    private fun MainActivity.sortTabs(): Pair<Any?, Any?> {
        findViewById<View>(R.id.iv_tab_sort).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sort button starts an activity, so the intent is read from the shadow's started
        // activities.
        val sort = shadowOf(this).nextStartedActivity
        return sort.getSerializableExtra("MY_TABS") to sort.getSerializableExtra("OTHER_TABS")
    }

    @Test
    fun oneGroupGivesNoTabBarAndDoubleBackExits() {
        platform.loginAsUser("13800000002", "lin12345")
        val (main, loading) = synchronized(platform.server) { // the stand-in answers once the loading is seen
            openMain().get() to ShadowDialog.getLatestDialog()
        }
        // The loading dialog is up before the group list arrives, and it is closed once the single
        // page exists.
        assertTrue(loading.isShowing)
        Screens.await { main.pages() == 1 }
        assertFalse(loading.isShowing)
        // With one group there is no tab bar, and the single fragment holds the default group's
        // id.
        assertEquals(View.GONE, main.findViewById<View>(R.id.ll_tab_layout_root).visibility)
        assertEquals("默认分组", (main.fragments.single() as PhoneListFragment).groupId)

        // The first back press only shows the exit toast; the next one finishes the screen.
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun groupsBecomeTabsInServerOrderThenInTheStoredOrder() {
        val main = platform.loginAndOpenMain("13800000001", "demo1234").get()
        Screens.await { main.pages() == 3 }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_tab_layout_root).visibility)
        // Three groups come back as three tabs, in the order the server lists them.
        assertEquals(listOf("默认分组", "游戏", "直播"), main.tabs())

        // From here the stored titles decide the tabs. Groups under KEY_GROUP_TITLES appear in
        // that order, and the one under KEY_OTHER_GROUP_TITLES is left out, so two pages remain.
        Store.put(MainActivityViewModel.KEY_GROUP_TITLES, listOf("直播", "默认分组"))
        Store.put(MainActivityViewModel.KEY_OTHER_GROUP_TITLES, listOf("游戏"))
        val again = openMain().get()
        Screens.await { again.pages() == 2 }
        assertEquals(listOf("直播", "默认分组"), again.tabs())
        assertEquals(listOf("直播", "默认分组"), again.fragments.map { (it as PhoneListFragment).groupId })
    }

    /** Long-presses the tab at from and drags it onto the tab at to. */
    private fun drag(list: RecyclerView, from: Int, to: Int) {
        // Lets the list settle, so its view holders are laid out before their positions are read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val a = list.findViewHolderForAdapterPosition(from)!!.itemView
        val b = list.findViewHolderForAdapterPosition(to)!!.itemView
        val t = SystemClock.uptimeMillis()
        val x = a.left + a.width / 2f
        val y = a.top + a.height / 2f
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // Holding for a second of looper time turns the press into a long press, which starts the
        // drag.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // With 100 px tabs at left 0 and 200, x is 50 and dx is 250, so the finger ends at 300.
        val dx = b.left - a.left + a.width / 2f // past the target's far edge
        // The move is spread over four events, each a further quarter of dx, with looper time
        // between them.
        for (i in 1..4) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0))
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun RecyclerView.texts(vararg positions: Int) = positions.map {
        findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_my_pages).text.toString()
    }

    @Test
    fun tabEditComesBackIsAppliedAndSurvivesANewMainScreen() {
        val main = platform.loginAndOpenMain("13800000001", "demo1234").get()
        Screens.await { main.pages() == 3 }
        main.findViewById<View>(R.id.iv_tab_sort).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sort = shadowOf(main).nextStartedActivity
        assertEquals(TabManageActivity::class.java.name, sort.component!!.className)
        assertEquals(listOf("默认分组", "游戏", "直播"), sort.getSerializableExtra("MY_TABS"))

        // The sort intent is used to build the sort screen directly, as the system would start it.
        val manage = Robolectric.buildActivity(TabManageActivity::class.java, sort).setup().get()
        val list = manage.findViewById<RecyclerView>(R.id.recycler_view)
        shadowOf(Looper.getMainLooper()).idle()
        // The edit button on the header row switches the list into edit mode, in which tapping a
        // tab moves it to the other groups.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_btn_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick() // 游戏 to the other groups
        shadowOf(Looper.getMainLooper()).idle()
        drag(list, 1, 2) // 默认分组 behind 直播
        assertEquals(5, list.adapter!!.itemCount) // header, 2 tabs, header, 1 tab
        assertEquals(listOf("直播", "默认分组", "游戏"), list.texts(1, 2, 4))
        // Going back from the sort screen finishes it with RESULT_OK and puts the edited tabs in
        // its result intent.
        manage.onBackPressedDispatcher.onBackPressed()
        assertTrue(manage.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(manage).resultCode)

        // The result reaches the main screen through receiveResult, paired with the intent that
        // started the sort screen.
        shadowOf(main).receiveResult(sort, Activity.RESULT_OK, shadowOf(manage).resultIntent)
        Screens.await { main.tabs() == listOf("直播", "默认分组") }

        // A new main screen reads the stored order, which shows that the edit was persisted.
        // sortTabs shows that 游戏 stayed in the other list.
        val again = openMain().get()
        Screens.await { again.pages() == 2 }
        assertEquals(listOf("直播", "默认分组"), again.tabs())
        assertEquals(listOf("直播", "默认分组") to listOf("游戏"), again.sortTabs())
    }

    @Test
    fun aRecreatedMainScreenKeepsItsPagesAndTheStoredTabOrder() {
        platform.loginAsUser("13800000001", "demo1234")
        Store.put(MainActivityViewModel.KEY_GROUP_TITLES, listOf("直播", "默认分组"))
        Store.put(MainActivityViewModel.KEY_OTHER_GROUP_TITLES, listOf("游戏"))
        val controller = openMain()
        Screens.await { controller.get().pages() == 2 }
        val main = controller.recreate().get() // rotation: the pages come back from saved state
        val model = ViewModelProvider(main)[MainActivityViewModel::class.java]
        // Waits until every coroutine the ViewModel started has finished, so no late load can
        // change the tabs after the check.
        Screens.await { model.viewModelScope.coroutineContext.job.children.none { it.isActive } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("直播", "默认分组"), main.tabs())
        assertEquals(listOf("直播", "默认分组") to listOf("游戏"), main.sortTabs())
    }

    @Test
    fun aGroupFailureLogsOutToLogin() {
        // The next group/list call fails with code 2, which the screen handles as an expired
        // login.
        platform.server.failNext("group/list", 2, "login expired, please log in again")
        val main = platform.loginAndOpenMain("13800000001", "demo1234").get()
        // The screen finishes, shows the expired-login toast, clears the login and starts
        // LoginActivity.
        Screens.await { main.isFinishing }
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(UserLoginManager.isLogin())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
