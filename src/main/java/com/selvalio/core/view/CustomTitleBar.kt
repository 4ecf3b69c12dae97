/*
 * Inflates the title bar layout into itself and applies attributes from the CustomerTitleBar
 * styleable to the left, centre and right texts, the left and right icons and the background. Each
 * attribute is applied only when it is set, so anything left out keeps its value from the layout
 * file. Of the click listeners, only the left icon's can be set from outside.
 */
package com.selvalio.core.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.selvalio.core.R
import com.selvalio.core.databinding.ViewCustomTitleBarBinding

/**
 * 自定义标题栏: 左右图标或文本, 居中标题 (属性见 R.styleable.CustomerTitleBar)
 */
class CustomTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = ViewCustomTitleBarBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // A TypedArray must be recycled after use; every read here happens before the recycle call
        // below.
        val a = context.obtainStyledAttributes(attrs, R.styleable.CustomerTitleBar)
        with(binding) {
            setText(a, tvCenter, R.styleable.CustomerTitleBar_center_text,
                R.styleable.CustomerTitleBar_center_text_color, R.styleable.CustomerTitleBar_center_text_size)
            setText(a, tvLeft, R.styleable.CustomerTitleBar_left_text,
                R.styleable.CustomerTitleBar_left_text_color, R.styleable.CustomerTitleBar_left_text_size)
            setText(a, tvRight, R.styleable.CustomerTitleBar_right_text,
                R.styleable.CustomerTitleBar_right_text_color, R.styleable.CustomerTitleBar_right_text_size)
            setIcon(a, ivLeft, R.styleable.CustomerTitleBar_left_icon)
            setIcon(a, ivRight, R.styleable.CustomerTitleBar_right_icon)
            a.getDrawable(R.styleable.CustomerTitleBar_title_bar_background)?.let { root.background = it }
        }
        a.recycle()
    }

    private fun setText(a: android.content.res.TypedArray, tv: TextView, text: Int, color: Int, size: Int) {
        a.getString(text)?.let { tv.text = it }
        // Checked with hasValue so that the 0 fallback, a transparent colour, is never applied.
        if (a.hasValue(color)) tv.setTextColor(a.getColor(color, 0))
        // getDimension returns pixels already resolved from sp or dp, so the size is set in px to
        // avoid scaling it twice.
        if (a.hasValue(size)) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(size, 0f))
    }

    private fun setIcon(a: android.content.res.TypedArray, iv: ImageView, icon: Int) {
        val drawable = a.getDrawable(icon)
        if (drawable != null) iv.setImageDrawable(drawable)
    }

    fun setIvLeftOnClickListener(listener: View.OnClickListener) {
        binding.ivLeft.setOnClickListener(listener)
    }
}
