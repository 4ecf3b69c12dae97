/*
 * Shortcuts for View visibility, text color from a resource id, and disabling long-press on bottom
 * navigation items.
 */
package com.selvalio.core.ext

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * View ext
 *
 * View 常用扩展
 *
 * @param visible
 */
inline fun View.visible(visible:Boolean) {
    // False means GONE, so the view gives up its layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
inline fun View.visible() {
    this.visibility = View.VISIBLE
}
inline fun View.gone() {
    this.visibility = View.GONE
}
inline fun View.invisible() {
    this.visibility = View.INVISIBLE
}
inline fun TextView.textColor(res: Int) {
    setTextColor(context.resources.getColor(res))
}
inline fun BottomNavigationView.interceptLongClick(vararg ids: Int) {
    // The first child is taken as the item container; the i-th id is searched only inside the i-th
    // item, and returning true consumes the long click.
    val slot = getChildAt(0) as ViewGroup
    for (i in ids.indices) {
        slot.getChildAt(i).findViewById<View>(ids[i]).setOnLongClickListener { true }
    }
}
