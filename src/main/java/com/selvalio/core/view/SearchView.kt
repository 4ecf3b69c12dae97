/*
 * Pairs the input field with a delete icon that is shown only while the field has text. Clearing
 * with the icon sets empty text, which fires the watcher and hides the icon again; the icon starts
 * hidden because no text change has happened yet.
 */
package com.selvalio.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.widget.doAfterTextChanged
import com.selvalio.core.databinding.ViewSearchViewBinding

/**
 * 搜索框: 输入框与清除按钮, 有内容时显示清除
 */
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = ViewSearchViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivDelete.visibility = View.GONE
        binding.edtInput.doAfterTextChanged {
            binding.ivDelete.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding.ivDelete.setOnClickListener { binding.edtInput.setText("") }
    }
}
