/*
 * Checks the float ball menu built with two volume items. The menu is off the page until the ball
 * is clicked, clicking an entry runs only that item's action, and closeMenu takes the menu away
 * again. Items record their name in actions, and entry finds a menu entry by searching the content
 * view for an item's text.
 */
package com.obroria.cloudphone.view.floatball

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obroria.cloudphone.R
import com.obroria.cloudphone.view.floatball.menu.FloatMenuCfg
import com.obroria.cloudphone.view.floatball.menu.MenuItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.obroria.cloudphone.AppTestRunner

@RunWith(AppTestRunner::class)
class FloatBallManagerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val actions = mutableListOf<String>()

    /**
     * Each item's action appends its name, so actions shows which items ran and in what order.
     */
    private fun item(text: Int, name: String) = object : MenuItem(R.drawable.bg_float_menu_item, text) {
        override fun action() {
            actions.add(name)
        }
    }

    /** The menu entry showing this text, or null when the menu is not on the page. */
    private fun entry(text: Int): View? {
        val wanted = activity.getString(text)
        // Searches depth-first. A TextView with the wanted text yields its parent, the clickable
        // entry, and a group yields the first match among its children.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == wanted -> view.parent as View
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.findViewById(android.R.id.content))
    }

    @Test
    fun menuItemRunsItsActionAndCloseMenuTakesTheMenuAway() {
        val manager = FloatBallManager(activity, FloatBallCfg(100, R.drawable.ic_float_ball, FloatBallCfg.Gravity.CENTER), FloatMenuCfg(150))
        manager.addMenuItem(item(R.string.phone_volume_add, "up"))
            .addMenuItem(item(R.string.phone_volume_down, "down"))
            .buildMenu()
        manager.show()
        // After show only the ball is on the page, so no entry is found.
        assertNull(entry(R.string.phone_volume_down))

        manager.onFloatBallClick()
        entry(R.string.phone_volume_down)!!.performClick()
        // Only the clicked entry's action ran.
        assertEquals(listOf("down"), actions)

        manager.closeMenu()
        assertNull(entry(R.string.phone_volume_down))
    }
}
