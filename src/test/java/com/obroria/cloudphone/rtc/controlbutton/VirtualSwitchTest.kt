/*
 * Checks that a VirtualSwitch reports a boolean on each release and that consecutive releases flip
 * it: false after the first, true after the second.
 */
package com.obroria.cloudphone.rtc.controlbutton

import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class VirtualSwitchTest {

    @Test
    fun eachReleaseTogglesTheSticks() {
        val states = mutableListOf<Boolean>()
        val switch = VirtualSwitch(RuntimeEnvironment.getApplication(), null)
        switch.setVirtualSwitchListener { states.add(it) }
        // Each repeat is a full down and up at the same point, so each one gives exactly one
        // release.
        repeat(2) {
            switch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
            switch.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5f, 5f, 0))
        }
        // Hidden at first: the first release shows them, the second hides them again.
        assertEquals(listOf(false, true), states)
    }
}
