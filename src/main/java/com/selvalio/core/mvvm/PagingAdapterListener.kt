/*
 * Declares the four click callbacks a BasePagingAdapter can report, as fun interfaces so Kotlin
 * lambdas can be passed. Each callback receives the adapter, the clicked view and the position;
 * the two long-click forms return a Boolean.
 */
package com.selvalio.core.mvvm

import android.view.View

/**
 * BasePagingAdapter 的条目与子控件点击监听
 */
interface PagingAdapterListener {
    fun interface OnItemClickListener {
        fun onItemClick(adapter: BasePagingAdapter<*, *>, view: View, position: Int)
    }

    fun interface OnItemLongClickListener {
        fun onItemLongClick(adapter: BasePagingAdapter<*, *>, view: View, position: Int): Boolean
    }

    fun interface OnItemChildClickListener {
        fun onItemChildClick(adapter: BasePagingAdapter<*, *>, view: View, position: Int)
    }

    fun interface OnItemChildLongClickListener {
        fun onItemChildLongClick(adapter: BasePagingAdapter<*, *>, view: View, position: Int): Boolean
    }
}
