/*
 * Drives an AngleStickView laid out at 100 x 100 with raw touch events and records what its
 * listener reports. It records the clockwise angle on each move, the scaled knob offset on down
 * and move, and the offset at release. Each test builds its stick through stick(), which binds the
 * recording listener before any touch.
 */
package com.obroria.cloudphone.rtc.controlbutton

import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AngleStickViewTest {

    /**
     * JUnit makes a fresh test instance for each test, so these lists start empty in each one.
     */
    private val degrees = mutableListOf<Int>()
    private val edges = mutableListOf<Pair<Int, Int>>()
    private val ups = mutableListOf<Pair<Int, Int>>()

    /** A 100 x 100 stick (centre 50, 50) with the default radii 40 and 10. */
    private fun stick(): AngleStickView {
        val view = AngleStickView(RuntimeEnvironment.getApplication(), null).shownAt100()
        view.bindStickListener(object : AngleStickView.AngleStickViewCLickListener {
            override fun onStickViewClick(degree: Int, weight: Double, x_edge: Int, y_edge: Int) {
                degrees.add(degree)
            }

            override fun onMotionDown(e: MotionEvent, edge_x: Int, edge_y: Int) {
                edges.add(edge_x to edge_y)
            }

            override fun onMotionUp(e: MotionEvent, edge_x: Int, edge_y: Int) {
                ups.add(edge_x to edge_y)
            }
        })
        return view
    }

    @Test
    fun directionIsTheAngleClockwiseFromRight() {
        val view = stick()
        view.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        view.touch(MotionEvent.ACTION_MOVE, 80f, 50f) // right
        view.touch(MotionEvent.ACTION_MOVE, 50f, 20f) // up
        view.touch(MotionEvent.ACTION_MOVE, 30f, 70f) // down-left
        // Screen y grows downward. A pull straight up therefore gives 270, and (30, 70), which is
        // dx -20 and dy +20 from the centre, gives 135.
        assertEquals(listOf(0, 270, 135), degrees)
    }

    @Test
    fun pullBeyondTheRingIsClampedToFullTravel() {
        val view = stick()
        view.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        view.touch(MotionEvent.ACTION_MOVE, 130f, 50f)
        // 30 px of travel times 32767 / 30 (integer division: 1092)
        assertEquals(32760 to 0, edges.last())
    }

    @Test
    fun cancelledGestureReleasesTheStick() {
        val view = stick()
        view.touch(MotionEvent.ACTION_DOWN, 50f, 50f)
        view.touch(MotionEvent.ACTION_MOVE, 80f, 50f)
        view.touch(MotionEvent.ACTION_CANCEL, 80f, 50f)
        // The cancel reports the offset last reached, 30 px right, as a release, in the same way
        // an up would.
        assertEquals(listOf(32760 to 0), ups)
    }
}
