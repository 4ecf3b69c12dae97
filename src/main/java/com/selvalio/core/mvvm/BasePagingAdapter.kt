/*
 * Adapts Paging data into RecyclerView rows built from a ViewBinding of type V, and leaves the
 * per-row binding to subclasses through onBindingData. The row click, long-click and child-view
 * listeners and the child view id sets are kept as adapter state. They are read only when a holder
 * is created, so listeners must be set and ids added before rows are created, or the existing
 * holders get no handlers. Each handler reads the holder's bindingAdapterPosition at click time
 * and passes it, with the adapter and the view, to the listener set at that moment.
 */
package com.selvalio.core.mvvm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.selvalio.core.ext.inflateWithGeneric
import com.selvalio.core.mvvm.PagingAdapterListener.OnItemChildClickListener
import com.selvalio.core.mvvm.PagingAdapterListener.OnItemChildLongClickListener
import com.selvalio.core.mvvm.PagingAdapterListener.OnItemClickListener
import com.selvalio.core.mvvm.PagingAdapterListener.OnItemLongClickListener

/**
 * M is bounded by Any because PagingDataAdapter needs non-null items, and diffCallback decides
 * item and content equality when new PagingData is submitted.
 */
@Suppress("UNUS", "unused")
abstract class BasePagingAdapter<M : Any, V : ViewBinding>(
    diffCallback: DiffUtil.ItemCallback<M>,
) : PagingDataAdapter<M, BasePagingAdapter.BasePagingHolder<V>>(diffCallback) {

    /**
     * Uses the runtime subclass name and falls back to a fixed string when simpleName is null, as
     * it is for anonymous classes.
     */
    protected fun TAG(): String {
        return this::class.simpleName ?: "BasePagingAdapter"
    }

    private var mOnItemChildClickListener: OnItemChildClickListener? = null
    private var mOnItemChildLongClickListener: OnItemChildLongClickListener? = null
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemLongClickListener: OnItemLongClickListener? = null
    /**
     * Both id sets keep insertion order and hold no duplicates, so adding an id twice still
     * attaches a single handler per row.
     */
    private val childClickViewIds = LinkedHashSet<Int>()
    private val childLongClickViewIds = LinkedHashSet<Int>()

    class BasePagingHolder<V : ViewBinding>(val viewBinding: V) :
        RecyclerView.ViewHolder(viewBinding.root)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BasePagingHolder<V> {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val viewBinding = inflateWithGeneric<V>(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )
        val holder = BasePagingHolder(viewBinding)
        // Handlers are attached once per holder, not on every bind, so a recycled holder keeps
        // them and looks up its current position when clicked.
        bindViewClickListener(holder, viewType)
        return holder
    }

    override fun onBindViewHolder(holder: BasePagingHolder<V>, position: Int) {
        val item = getItem(position)
        // Paging returns null for placeholder positions, and those rows skip onBindingData.
        if (item != null) {
            onBindingData(holder, holder.viewBinding, item, position)
        }
    }

    /**
     * 绑定View中的数据
     */
    protected abstract fun onBindingData(holder: BasePagingHolder<V>, viewBinding: V, item: M, position: Int)

    /**
     * 返回对应的Item数据
     */
    fun getItemData(position: Int): M? {
        // Like onBindViewHolder, this uses getItem, which counts as an access to Paging and can
        // trigger loading of further pages, unlike peek.
        return getItem(position)
    }

    /**
     * 设置Item点击监听
     */
    fun setOnItemClickListener(listener: OnItemClickListener?) {
        mOnItemClickListener = listener
    }

    /**
     * 返回OnItemClickListener实例
     */
    fun getOnItemClickListener(): OnItemClickListener? {
        return mOnItemClickListener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        mOnItemLongClickListener = listener
    }

    fun getOnItemLongClickListener(): OnItemLongClickListener? {
        return mOnItemLongClickListener
    }

    /**
     * 设置ItemChild点击监听
     */
    fun setOnItemChildClickListener(listener: OnItemChildClickListener?) {
        mOnItemChildClickListener = listener
    }

    fun getOnItemChildClickListener(): OnItemChildClickListener? {
        return mOnItemChildClickListener
    }

    /**
     * 设置ItemChildLong点击监听
     */
    fun setOnItemChildLongClickListener(listener: OnItemChildLongClickListener?) {
        mOnItemChildLongClickListener = listener
    }

    fun getOnItemChildLongClickListener(): OnItemChildLongClickListener? {
        return mOnItemChildLongClickListener
    }

    /**
     * Returns the live set rather than a copy, so changes made by callers affect holders created
     * later.
     */
    fun getChildClickViewIds(): LinkedHashSet<Int> {
        return childClickViewIds
    }

    fun addChildClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            childClickViewIds.add(viewId)
        }
    }

    fun getChildLongClickViewIds(): LinkedHashSet<Int> {
        return childLongClickViewIds
    }

    fun addChildLongClickViewIds(@IdRes vararg viewIds: Int) {
        for (viewId in viewIds) {
            childLongClickViewIds.add(viewId)
        }
    }

    protected open fun bindViewClickListener(viewHolder: BasePagingHolder<V>, viewType: Int) {
        if (getOnItemClickListener() != null) {
            viewHolder.itemView.setOnClickListener { v ->
                val position = viewHolder.bindingAdapterPosition
                // The position is NO_POSITION while the holder is no longer bound to this
                // adapter's data, for example during removal, and the click is then dropped.
                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                setOnItemClick(v, position)
            }
        }
        if (getOnItemLongClickListener() != null) {
            viewHolder.itemView.setOnLongClickListener { v ->
                val position = viewHolder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    // Returning false leaves the long press unconsumed.
                    return@setOnLongClickListener false
                }
                setOnItemLongClick(v, position)
            }
        }
        if (getOnItemChildClickListener() != null) {
            for (id in childClickViewIds) {
                // Ids that are not in this row's layout make findViewById return null, and the
                // loop skips them.
                val childView: View = viewHolder.itemView.findViewById(id) ?: continue
                if (!childView.isClickable) {
                    childView.isClickable = true
                }
                childView.setOnClickListener { v ->
                    val position = viewHolder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) {
                        return@setOnClickListener
                    }
                    setOnItemChildClick(v, position)
                }
            }
        }
        if (getOnItemChildLongClickListener() != null) {
            for (id in childLongClickViewIds) {
                val childView: View = viewHolder.itemView.findViewById(id) ?: continue
                if (!childView.isLongClickable) {
                    childView.isLongClickable = true
                }
                childView.setOnLongClickListener { v ->
                    val position = viewHolder.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) {
                        return@setOnLongClickListener false
                    }
                    setOnItemChildLongClick(v, position)
                }
            }
        }
    }

    /**
     * Re-reads the listener, so a listener replaced after the holder was created still gets the
     * click.
     */
    protected open fun setOnItemClick(v: View, position: Int) {
        if (getOnItemClickListener() != null) {
            getOnItemClickListener()!!.onItemClick(this, v, position)
        }
    }

    /**
     * Gives true only when a listener exists and reports that it consumed the long press.
     */
    protected open fun setOnItemLongClick(v: View, position: Int): Boolean {
        return getOnItemLongClickListener() != null && getOnItemLongClickListener()!!
            .onItemLongClick(this, v, position)
    }

    protected open fun setOnItemChildClick(v: View, position: Int) {
        if (getOnItemChildClickListener() != null) {
            getOnItemChildClickListener()!!.onItemChildClick(this, v, position)
        }
    }

    /**
     * Works like setOnItemLongClick but for child views, and gives false when no child long-click
     * listener is set.
     */
    protected open fun setOnItemChildLongClick(v: View, position: Int): Boolean {
        return getOnItemChildLongClickListener() != null && getOnItemChildLongClickListener()!!
            .onItemChildLongClick(this, v, position)
    }

}
