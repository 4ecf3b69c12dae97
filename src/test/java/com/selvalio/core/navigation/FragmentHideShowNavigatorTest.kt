/*
 * Checks that FragmentHideShowNavigator hides the current page and shows or adds the next one.
 * Each fragment is tagged with its destination id, so returning to a page shows the same instance.
 * The test sets a container with a generated id as the content, creates two destinations, and runs
 * pending transactions after each navigate so the manager's state can be read.
 */
package com.selvalio.core.navigation

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.obroria.cloudphone.AppTestRunner

@RunWith(AppTestRunner::class)
class FragmentHideShowNavigatorTest {
    class PageA : Fragment()
    class PageB : Fragment()

    @Test
    fun navigatingHidesThePreviousPageInsteadOfReplacingIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val manager = activity.supportFragmentManager
        val navigator = FragmentHideShowNavigator(activity, manager, container.id)
        /**
         * The destination id becomes the fragment tag, which is why the pages are found as "1" and
         * "2".
         */
        val a = navigator.createDestination().apply { id = 1; className = PageA::class.java.name }
        val b = navigator.createDestination().apply { id = 2; className = PageB::class.java.name }

        navigator.navigate(a, Bundle(), null, null)
        manager.executePendingTransactions()
        val pageA = manager.findFragmentByTag("1")!!
        navigator.navigate(b, null, null, null)
        manager.executePendingTransactions()

        /**
         * The first page stays added but hidden while the second shows.
         */
        assertTrue(pageA.isAdded)
        assertTrue(pageA.isHidden)
        assertFalse(manager.findFragmentByTag("2")!!.isHidden)
        navigator.navigate(a, null, null, null)
        manager.executePendingTransactions()
        /**
         * Coming back reuses the first instance, and the manager still holds just the two
         * fragments.
         */
        assertSame(pageA, manager.findFragmentByTag("1"))
        assertFalse(pageA.isHidden)
        assertEquals(2, manager.fragments.size)
    }
}
