package com.obroria.cloudphone.rtc.controlbutton

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View

/** Lays the control out at 100 x 100 (centre 50, 50) and draws it once, as a screen would. */
fun <V : View> V.shownAt100(): V {
    val spec = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
    measure(spec, spec)
    layout(0, 0, 100, 100)
    draw(Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)))
    return this
}

fun View.touch(action: Int, x: Float, y: Float) {
    onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
}
