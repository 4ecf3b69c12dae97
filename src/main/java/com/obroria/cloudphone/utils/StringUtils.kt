package com.obroria.cloudphone.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.obroria.cloudphone.R

object StringUtils {

    /**
     * Turns the first occurrence of [linkText] in the text view's current text into a link to
     * [url], coloured as a link. The text is left as it is when [linkText] does not occur.
     */
    @JvmStatic
    fun setTextViewLink(textView: TextView, linkText: String, url: String) {
        val text = textView.text
        val start = text.indexOf(linkText)
        if (start < 0) return
        val end = start + linkText.length
        val spannable = SpannableString(text)
        spannable.setSpan(URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.link_text)),
            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
        textView.highlightColor = ContextCompat.getColor(textView.context, R.color.link_bg)
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Replaces each character in [start, end) with [mask] ("*" when null): "13812345678" with 3, 7
     * gives "138****5678". The range is clipped to the text; null stays null.
     */
    @JvmStatic
    fun hideSensitiveWords(text: String?, start: Int, end: Int, mask: String?): String? {
        if (text == null) return null
        val from = start.coerceIn(0, text.length)
        val to = end.coerceIn(from, text.length)
        return text.substring(0, from) + (mask ?: "*").repeat(to - from) + text.substring(to)
    }
}
