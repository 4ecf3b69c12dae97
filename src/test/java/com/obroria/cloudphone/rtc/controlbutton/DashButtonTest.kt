/*
 * Checks that a DashButton reports one down and one up per gesture, whether the gesture ends in an
 * up or in a cancel.
 */
package com.obroria.cloudphone.rtc.controlbutton

import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class DashButtonTest {

    @Test
    fun pressAndReleaseAreReported() {
        val events = mutableListOf<String>()
        val button = DashButton(RuntimeEnvironment.getApplication(), null)
        button.setDashButtonListener(object : DashButton.DashButtonListener {
            override fun onDbDown() { events.add("down") }
            override fun onDbUp() { events.add("up") }
        })
        // The listener is set before the first event, so every callback lands in events.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A small move between the down and the up adds no event, as the first assertion shows.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 12f, 10f, 0))
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12f, 10f, 0))
        assertEquals(listOf("down", "up"), events)
        // A parent that takes the gesture over sends a cancel instead of the up.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // The cancel gives the same "up" as a lift, so a held press is not left down.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10f, 10f, 0))
        assertEquals(listOf("down", "up", "down", "up"), events)
    }
}
