/*
 * Checks the phone grid that each group page shows in MainActivity. It covers row texts and
 * remaining-time rules, paging beyond one loaded page, and the empty view. It also covers
 * pull-to-refresh after an error and after a change on the server, the click throttle, and the
 * menu highlight. Phones are set up on the platform rule's server before login, and checks poll
 * with Screens.await because rows arrive asynchronously.
 */
package com.obroria.cloudphone.ui.home.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.Screens
import com.obroria.cloudphone.ui.call.activity.PhoneDetailActivity
import com.obroria.cloudphone.ui.home.activity.MainActivity
import com.obroria.cloudphone.ui.home.loginAndOpenMain
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class PhoneListFragmentTest {
    @get:Rule
    val platform = PlatformRule()

    /**
     * Expiry times on the server are in seconds, so the current time is read in seconds too.
     */
    private val now get() = System.currentTimeMillis() / 1000

    private fun MainActivity.page(index: Int): View {
        // The pager creates pages as they are needed, so this waits until the fragment and its
        // view exist.
        Screens.await { fragments.size > index && fragments[index].view != null }
        return fragments[index].requireView()
    }

    private fun View.grid() = findViewById<RecyclerView>(R.id.recycler_view)

    /** The rows on screen: name, id, product, location, remaining time. */
    private fun RecyclerView.rows() = (0 until childCount).map { i ->
        listOf(R.id.tv_name, R.id.tv_id, R.id.tv_product, R.id.tv_location, R.id.tv_duration)
            .map { getChildAt(i).findViewById<TextView>(it).text.toString() }
    }

    /**
     * Reads colours only from children on screen, in the same order as rows().
     */
    private fun RecyclerView.durationColors() = (0 until childCount).map {
        getChildAt(it).findViewById<TextView>(R.id.tv_duration).currentTextColor
    }

    @Test
    fun aPageOfPhonesWithTheirTextsAndRemainingTimeRules() {
        val server = platform.server
        // Each expiry adds 30 s so the shown days, hours and minutes stay fixed while the test
        // runs. For example, 7 days and 1 hour reads 7天1小时 until those 30 s pass.
        server.phone("uphone-0001").expireTime = now + 7 * 86400 + 3600 + 30 // 7 days up: black
        server.phone("uphone-0002").expireTime = now + 6 * 86400 + 23 * 3600 + 30 // below 7 days: warn
        server.addPhone("u1001", "g1", "uphone-0100", "Phone 0").expireTime = now + 2 * 3600 + 5 * 60 + 30
        val main = platform.loginAndOpenMain("13800000001", "demo1234").get()
        val grid = main.page(0).grid()
        val rows = listOf(
            listOf("Phone 6", "uphone-0006", "通用版", "洛杉矶", "---"),
            listOf("Phone 2", "uphone-0002", "通用版", "香港", "6天23小时"),
            listOf("Phone 1", "uphone-0001", "通用版", "香港", "7天1小时"),
            listOf("Phone 0", "uphone-0100", "通用版", "香港", "2小时5分"),
        )
        Screens.await { grid.rows() == rows }
        // The grid lays phones out three to a row.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        val black = main.getColor(R.color.black)
        val warn = main.getColor(R.color.text_warn)
        // Only the phone with 7 days or more left is black. The phone under 7 days, the one with
        // hours left and the one shown as --- are in R.color.text_warn.
        assertEquals(listOf(warn, warn, black, warn), grid.durationColors())
    }

    @Test
    fun morePhonesThanAPageAreAllReachedByScrolling() {
        val ids = (10..49).map { "uphone-00$it" }
        ids.forEach { platform.server.addPhone("u1001", "g2", it, "Game $it") }
        val main = platform.loginAndOpenMain("13800000001", "demo1234").get()
        val grid = main.page(1).grid()
        val adapter = (main.fragments[1] as PhoneListFragment).adapter
        val layout = grid.layoutManager as GridLayoutManager
        // The 40 added phones plus uphone-0003 and uphone-0004, which the last assertion also
        // expects, make 42.
        Screens.await { adapter.itemCount == 42 }

        val seen = mutableSetOf<String>()
        repeat(20) {
            // rows past the loaded ones come in from Room as they are reached
            val shown = layout.findFirstVisibleItemPosition()..layout.findLastVisibleItemPosition()
            val idAt = { p: Int -> grid.findViewHolderForAdapterPosition(p)?.itemView?.findViewById<TextView>(R.id.tv_id)?.text.toString() }
            // peek reads a loaded item without triggering a load, so the wait compares the id of
            // each visible row with the adapter's item at that position.
            Screens.await { shown.all { adapter.peek(it)?.id?.equals(idAt(it)) == true } }
            shown.mapTo(seen, idAt)
            // Scrolling by half the grid height each time overlaps the rows already seen, so no
            // row is skipped between reads.
            grid.scrollBy(0, grid.height / 2)
        }
        assertEquals((ids + "uphone-0003" + "uphone-0004").toSet(), seen)
    }

    @Test
    fun aGroupWithoutPhonesShowsTheEmptyView() {
        platform.server.phone("uphone-0007").owner = "u1001" // the account keeps its group, not its phone
        val main = platform.loginAndOpenMain("13800000002", "lin12345").get()
        val page = main.page(0)
        // the database is one for the test JVM: rows of an earlier test's account go at the refresh
        Screens.await { page.findViewById<View>(R.id.lay_no_phone).visibility == View.VISIBLE && page.grid().adapter!!.itemCount == 0 }
    }

    @Test
    fun pullToRefreshShowsALoadErrorThenARenameOnTheServer() {
        val main = platform.loginAndOpenMain("13800000001", "demo1234").get()
        val page = main.page(0)
        val grid = page.grid()
        // every group's first loads are over before the server fails a call
        val states = main.fragments.map { f ->
            arrayOfNulls<CombinedLoadStates>(1).also { s -> main.lifecycleScope.launch { (f as PhoneListFragment).adapter.loadStateFlow.collect { s[0] = it } } }
        }
        // Waits until the remote mediator of every page has reached the end in both directions,
        // read from the states collected above.
        Screens.await { states.all { it[0]?.mediator?.run { prepend.endOfPaginationReached && append.endOfPaginationReached } == true } }
        // Phone 1 belongs to the default group, so it is shown on this page before any failure.
        assertTrue(grid.rows().any { it[0] == "Phone 1" })

        // another tab's page may take the failed answer first: fail again until this page has it
        var armedAt = 0L
        // A failure is armed and a refresh started at most once every 3 s, until the load error
        // toast appears. Because armedAt starts at 0, the first poll arms one at once.
        Screens.await {
            if (System.currentTimeMillis() - armedAt > 3000) {
                platform.server.failNext("phone/list_controllable", 500, "busy")
                page.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
                armedAt = System.currentTimeMillis()
            }
            ShadowToast.getTextOfLatestToast() == "Load Error: no data!!!"
        }

        // The new name can only appear through a successful refresh, so this shows that the grid
        // reloads from the server.
        platform.server.phone("uphone-0001").name = "Studio"
        page.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
        Screens.await { grid.rows().any { it[0] == "Studio" } }
    }

    @Test
    fun aPhoneOpensAtMostOnceIn2sAndItsMenuMarksTheItem() {
        val main = platform.loginAndOpenMain("13800000001", "demo1234").get()
        val grid = main.page(0).grid()
        // This account's default page holds three phones, so three children mean all rows are
        // bound.
        Screens.await { grid.childCount == 3 }
        val item = grid.getChildAt(0)

        item.findViewById<View>(R.id.view_uphone).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PhoneDetailActivity::class.java.name, intent.component!!.className)
        // The intent carries PHONE_ID and X_PHONE_ID for the tapped phone, and asks for both
        // camera and microphone.
        assertEquals("xp-7f06", intent.getStringExtra("PHONE_ID"))
        assertEquals("uphone-0006", intent.getStringExtra("X_PHONE_ID"))
        assertTrue(intent.getBooleanExtra("NEED_CAMERA", false) && intent.getBooleanExtra("NEED_MIC", false))
        // A second click straight away starts nothing.
        item.findViewById<View>(R.id.view_uphone).performClick()
        assertNull(shadowOf(main).nextStartedActivity)
        // Both real time and looper time are moved past 2 s, so the throttle has expired on either
        // clock.
        Thread.sleep(2100)
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS)
        item.findViewById<View>(R.id.view_uphone).performClick()
        assertEquals("uphone-0006", shadowOf(main).nextStartedActivity.getStringExtra("X_PHONE_ID"))

        // Opening the menu marks the item as selected, and dismissing the dialog restores the
        // unselected background.
        item.findViewById<View>(R.id.lay_setting).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.drawable.bg_phone_item_view_selected, shadowOf(item.background).createdFromResId)
        (main.supportFragmentManager.findFragmentByTag("PhoneMenuDialogFragment") as DialogFragment).dismiss()
        assertEquals(R.drawable.bg_phone_item_view_unselected, shadowOf(item.background).createdFromResId)
    }
}
