package com.obroria.cloudphone.rtc.controlbutton

import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class LeftStickViewTest {

    private val keys = mutableListOf<String>()
    private val edges = mutableListOf<Int>()

    /** A 100 x 100 pad (centre 50, 50) with the default radii 40 and 10; keys 87 W, 65 A, 83 S, 68 D. */
    private val pad = LeftStickView(RuntimeEnvironment.getApplication(), null).shownAt100().apply {
        bindStickListener(object : LeftStickView.LeftStickViewCLickListener {
            override fun onStickViewClickDown(event: Int) { keys.add("down ${event.toChar()}") }
            override fun onStickViewClickUp(event: Int) { keys.add("up ${event.toChar()}") }
            override fun onMotionDown(event: MotionEvent, x: Int, y: Int) { edges.add(x) }
            override fun onMotionUp(event: MotionEvent, x: Int, y: Int) {}
        })
    }

    @Test
    fun keysFollowTheSectorAndAreAllReleased() {
        // Right, then right-down at about 34 degrees: D stays held and S joins it; the lift
        // releases both.
        pad.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        pad.touch(MotionEvent.ACTION_MOVE, 80f, 55f)
        pad.touch(MotionEvent.ACTION_MOVE, 80f, 70f)
        pad.touch(MotionEvent.ACTION_UP, 80f, 70f)
        assertEquals(listOf("down D", "up D", "down D", "down S", "up D", "up S"), keys)
        keys.clear()
        // Left-up, flatter than 45 degrees, lifted there.
        pad.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        pad.touch(MotionEvent.ACTION_MOVE, 20f, 40f)
        pad.touch(MotionEvent.ACTION_UP, 20f, 40f)
        assertEquals(listOf("down A", "up A"), keys)
        keys.clear()
        // A parent that takes the gesture over sends a cancel instead of the up.
        pad.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        pad.touch(MotionEvent.ACTION_MOVE, 50f, 20f)
        pad.touch(MotionEvent.ACTION_CANCEL, 50f, 20f)
        assertEquals(listOf("down W", "up W"), keys)
    }

    @Test
    fun offsetGrowsUpToTheRimAndStaysThere() {
        pad.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        pad.touch(MotionEvent.ACTION_MOVE, 89f, 50f)
        pad.touch(MotionEvent.ACTION_MOVE, 110f, 50f)
        assertEquals(listOf(0, 31947, 32767), edges)
    }
}
