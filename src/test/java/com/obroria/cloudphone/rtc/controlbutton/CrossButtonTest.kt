/*
 * Presses each region of a CrossButton with a down and an up, and checks the direction codes its
 * listener gets for each. The listener writes to the events list, so one assertion checks the
 * order of every down and up in a test.
 */
package com.obroria.cloudphone.rtc.controlbutton

import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class CrossButtonTest {

    private val events = mutableListOf<String>()

    /** Default corner 10: the cross is centred at (72, 72), each arm from 20 to 70 px out. */
    private val button = CrossButton(RuntimeEnvironment.getApplication(), null).apply {
        setCrossClickedListener(object : CrossButton.CrossClickListener {
            override fun onCrossClicked(direction: Int) {}
            override fun onCrossDown(direction: Int) { events.add("down $direction") }
            override fun onCrossUp(direction: Int) { events.add("up $direction") }
        })
    }

    /**
     * The up is sent at the centre, which maps to no arm. A matching up code therefore shows that
     * the direction was fixed at the down.
     */
    private fun press(x: Float, y: Float) {
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        // Sliding elsewhere before lifting keeps the direction chosen at down.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 72f, 72f, 0))
    }

    @Test
    fun eachArmReportsItsDirectionOnDownAndUp() {
        // These points are 52 px above, 48 px right, 48 px below and 52 px left of (72, 72), each
        // inside the 20 to 70 px arm range. The expected codes are -1, -4, -2 and -3, in that
        // order.
        press(72f, 20f)
        press(120f, 72f)
        press(72f, 120f)
        press(20f, 72f)
        assertEquals(
            listOf("down -1", "up -1", "down -4", "up -4", "down -2", "up -2", "down -3", "up -3"),
            events
        )
    }

    @Test
    fun centreAndOutsideReportNoArm() {
        // The centre is 0 px out, which falls inside the 20 px gap, and (5, 5) lies off every arm,
        // so both give 0.
        press(72f, 72f)
        press(5f, 5f)
        assertEquals(listOf("down 0", "up 0", "down 0", "up 0"), events)
    }

    @Test
    fun cancelledGestureReleasesTheArm() {
        // The cancel must produce the same up code as a lift, so that the arm is not left held.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 72f, 20f, 0))
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 72f, 20f, 0))
        assertEquals(listOf("down -1", "up -1"), events)
    }
}
