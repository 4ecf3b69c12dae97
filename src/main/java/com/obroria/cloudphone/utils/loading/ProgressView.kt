/*
 * Works out which spoke is brightest from the uptime clock on each draw, so no animation state is
 * kept between frames. While the view is shown, each draw schedules the next one after duration /
 * frameCount milliseconds. Defaults are 1000 ms, 12 spokes, white and 3 dp.
 */
package com.obroria.cloudphone.utils.loading

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import com.obroria.cloudphone.R
import kotlin.math.min

/**
 * 加载动画：frameCount 根辐条围成一圈，颜色深浅依次变化，每 duration 毫秒转一圈（逐根跳动）。
 */
class ProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val duration: Int
    private val frameCount: Int
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.ProgressView)
        // Both counts are kept at 1 or more, so the modulo and the divisions in currentFrame and
        // onDraw never divide by zero.
        duration = array.getInt(R.styleable.ProgressView_duration, 1000).coerceAtLeast(1)
        frameCount = array.getInt(R.styleable.ProgressView_frameCount, 12).coerceAtLeast(1)
        paint.color = array.getColor(R.styleable.ProgressView_progressStrokeColor, Color.WHITE)
        paint.strokeWidth = array.getDimension(
            R.styleable.ProgressView_progressStrokeWidth, 3 * resources.displayMetrics.density
        )
        array.recycle()
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
    }

    /** 当前最亮的辐条 */
    private fun currentFrame(): Int =
        ((SystemClock.uptimeMillis() % duration) * frameCount / duration).toInt()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        if (size <= 0) return
        // Half the stroke width is taken off the radius so the round caps stay inside the padded
        // square. Spokes run from half that radius outward.
        val outer = size / 2f - paint.strokeWidth / 2
        val inner = outer / 2
        val alpha = paint.alpha
        // With the defaults, at uptime 12250 ms the frame is 250 * 12 / 1000 = 3, so spoke 3 is
        // brightest.
        val frame = currentFrame()
        canvas.save()
        canvas.translate(paddingLeft + (width - paddingLeft - paddingRight) / 2f, paddingTop + (height - paddingTop - paddingBottom) / 2f)
        for (i in 0 until frameCount) {
            // 从当前帧往回，辐条逐渐变淡
            val age = (frame - i + frameCount) % frameCount
            // With 12 spokes and alpha 255, the current spoke (age 0) gets 255, the one before it
            // 233, and the oldest (age 11) 21.
            paint.alpha = alpha * (frameCount - age) / frameCount
            canvas.drawLine(0f, -inner, 0f, -outer, paint)
            canvas.rotate(360f / frameCount)
        }
        canvas.restore()
        paint.alpha = alpha
        if (isShown) {
            postInvalidateDelayed((duration / frameCount).toLong())
        }
    }
}
