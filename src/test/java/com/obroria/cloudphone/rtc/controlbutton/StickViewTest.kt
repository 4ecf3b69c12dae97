package com.obroria.cloudphone.rtc.controlbutton

import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class StickViewTest {

    private val keys = mutableListOf<String>()

    /** A 100 x 100 stick (centre 50, 50) with the default radii 40 and 10. */
    private val stick = StickView(RuntimeEnvironment.getApplication(), null).shownAt100().apply {
        bindStickListener(object : StickView.StickViewCLickListener {
            override fun onStickViewClickDown(value: Int) { keys.add("down ${value.toChar()}") }
            override fun onStickViewClickUp(value: Int) { keys.add("up ${value.toChar()}") }
        })
    }

    @Test
    fun everyKeyPressedIsReleased() {
        // Up, then right: W is released when the stick leaves it, D when the finger lifts.
        stick.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        stick.touch(MotionEvent.ACTION_MOVE, 50f, 20f)
        stick.touch(MotionEvent.ACTION_MOVE, 80f, 50f)
        stick.touch(MotionEvent.ACTION_UP, 80f, 50f)
        assertEquals(listOf("down W", "down D", "up W", "up D"), keys)
        keys.clear()
        // Beyond the ring the knob sits at (36, 76), which holds S and A; the raw lift point alone
        // would be S.
        stick.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        stick.touch(MotionEvent.ACTION_MOVE, 20f, 110f)
        stick.touch(MotionEvent.ACTION_UP, 20f, 110f)
        assertEquals(listOf("down S", "down A", "up S", "up A"), keys)
        keys.clear()
        // A parent that takes the gesture over sends a cancel instead of the up.
        stick.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        stick.touch(MotionEvent.ACTION_MOVE, 50f, 80f)
        stick.touch(MotionEvent.ACTION_CANCEL, 50f, 80f)
        assertEquals(listOf("down S", "up S"), keys)
    }
}
