package com.obroria.cloudphone.ui.home.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.selvalio.core.mvvm.BaseActivity
import com.selvalio.core.mvvm.EmptyViewModel
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.ActivityTabManageBinding
import com.obroria.cloudphone.databinding.TabManagerCoustomerItemBinding
import com.obroria.cloudphone.databinding.TabManagerItemHeaderBinding
import com.obroria.cloudphone.databinding.TabManagerItemOtherBinding
import com.obroria.cloudphone.databinding.TabManagerItemOtherHeaderBinding

/**
 * 分组管理: "我的分组" 显示为首页标签, 编辑时可拖动排序, 点击在两组间移动; 结果以 MY_TABS / OTHER_TABS 返回
 */
class TabManageActivity : BaseActivity<EmptyViewModel, ActivityTabManageBinding>() {

    companion object {
        private const val MY_TABS = "MY_TABS"
        private const val OTHER_TABS = "OTHER_TABS"
        private const val SPAN_COUNT = 3

        /**
         * A null list is sent as an empty one, so init always finds both extras. ArrayList is
         * Serializable, which lets it travel as an extra.
         */
        fun show(activity: Activity, myTabs: ArrayList<String>?, otherTabs: ArrayList<String>?, requestCode: Int) {
            val intent = Intent(activity, TabManageActivity::class.java)
            intent.putExtra(MY_TABS, myTabs ?: arrayListOf<String>())
            intent.putExtra(OTHER_TABS, otherTabs ?: arrayListOf<String>())
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * These lists are the activity's own copies. They are edited in place and read directly by the
     * adapter, so after each edit the adapter must be notified.
     */
    private val myTabs = arrayListOf<String>()
    private val otherTabs = arrayListOf<String>()
    /**
     * Starts false. It gates both dragging and tap-to-move, and the header button toggles it.
     */
    private var editing = false
    private val adapter = TabAdapter()

    /**
     * The as? cast yields null for a missing or non-ArrayList extra, which leaves that list empty.
     * The element type is not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun init() {
        (intent.getSerializableExtra(MY_TABS) as? ArrayList<String>)?.let { myTabs.addAll(it) }
        (intent.getSerializableExtra(OTHER_TABS) as? ArrayList<String>)?.let { otherTabs.addAll(it) }
        mViewBinding.ivBack.setOnClickListener { finish() }
        val layoutManager = GridLayoutManager(this, SPAN_COUNT)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // A tab takes one of the three spans, so tabs sit three to a row. A header takes all
            // three spans, so it sits on its own row.
            override fun getSpanSize(position: Int) =
                if (adapter.getItemViewType(position) == TYPE_MY || adapter.getItemViewType(position) == TYPE_OTHER) 1 else SPAN_COUNT
        }
        mViewBinding.recyclerView.layoutManager = layoutManager
        mViewBinding.recyclerView.adapter = adapter
        ItemTouchHelper(DragCallback()).attachToRecyclerView(mViewBinding.recyclerView)
        // The result is published at once, so leaving without edits returns the lists as received.
        publishResult()
    }

    override fun liveDataObserver() {}

    /** 每次改动后更新返回结果, 返回键离开时即带回 */
    private fun publishResult() {
        // The copies keep the result as a snapshot of this call, not of the live lists edited
        // afterwards.
        setResult(RESULT_OK, Intent().putExtra(MY_TABS, ArrayList(myTabs)).putExtra(OTHER_TABS, ArrayList(otherTabs)))
    }

    private fun moveTab(from: MutableList<String>, to: MutableList<String>, index: Int) {
        // removeAt returns the moved name, which is appended to the end of the other list. The
        // full refresh is needed because the other header and every later row shift by one.
        to.add(from.removeAt(index))
        adapter.notifyDataSetChanged()
        publishResult()
    }

    /** 拖动只在编辑状态、且只在 "我的分组" 内生效 */
    private inner class DragCallback : ItemTouchHelper.Callback() {
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            // The swipe flags are 0, so no swipe ever happens. Dragging is allowed only for my
            // tabs, and only while editing.
            return makeMovementFlags(if (editing && viewHolder.itemViewType == TYPE_MY) drag else 0, 0)
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Refusing a header or other-tab target keeps a drag inside the my-tabs section.
            if (target.itemViewType != TYPE_MY) return false
            // Subtracting 1 skips the header. Dragging from position 1 onto 3 moves index 0 to 2,
            // so [A, B, C] becomes [B, C, A].
            val from = viewHolder.bindingAdapterPosition - 1
            val to = target.bindingAdapterPosition - 1
            myTabs.add(to, myTabs.removeAt(from))
            adapter.notifyItemMoved(from + 1, to + 1)
            publishResult()
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }

    /**
     * Holds any binding; onBindViewHolder picks the row's behaviour from the binding's type.
     */
    private class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    /** 行: 我的分组标题, 我的分组, 其他分组标题, 其他分组 */
    private inner class TabAdapter : RecyclerView.Adapter<Holder>() {
        /**
         * The two extra rows are the headers, so two empty lists still give two rows.
         */
        override fun getItemCount() = myTabs.size + otherTabs.size + 2

        /**
         * With 2 my tabs: 0 is my header, 1 and 2 are my tabs, 3 is the other header, and 4 onward
         * are other tabs.
         */
        override fun getItemViewType(position: Int) = when {
            position == 0 -> TYPE_MY_HEADER
            position <= myTabs.size -> TYPE_MY
            position == myTabs.size + 1 -> TYPE_OTHER_HEADER
            else -> TYPE_OTHER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val inflater = LayoutInflater.from(parent.context)
            return Holder(when (viewType) {
                TYPE_MY_HEADER -> TabManagerItemHeaderBinding.inflate(inflater, parent, false)
                TYPE_MY -> TabManagerCoustomerItemBinding.inflate(inflater, parent, false)
                TYPE_OTHER_HEADER -> TabManagerItemOtherHeaderBinding.inflate(inflater, parent, false)
                else -> TabManagerItemOtherBinding.inflate(inflater, parent, false)
            })
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            when (val binding = holder.binding) {
                is TabManagerItemHeaderBinding -> {
                    binding.tvMyPages.setText(if (editing) R.string.common_tip_drag else R.string.common_my_pages)
                    binding.tvBtnEdit.setText(if (editing) R.string.common_done else R.string.common_edit)
                    // Toggling rebinds every row, so the header texts and each tab's edit icon
                    // follow the new state.
                    binding.tvBtnEdit.setOnClickListener {
                        editing = !editing
                        notifyDataSetChanged()
                    }
                }
                is TabManagerCoustomerItemBinding -> {
                    binding.tvMyPages.text = myTabs[position - 1]
                    binding.imgEdit.visibility = if (editing) View.VISIBLE else View.GONE
                    binding.root.setOnClickListener {
                        // The index is taken at click time from bindingAdapterPosition, because
                        // earlier drags and moves can shift this row after it was bound.
                        if (editing) moveTab(myTabs, otherTabs, holder.bindingAdapterPosition - 1)
                    }
                }
                is TabManagerItemOtherBinding -> {
                    // The index comes from subtracting the my tabs and both headers: with 2 my
                    // tabs, position 4 is other tab 0.
                    binding.tvMyPages.text = otherTabs[position - myTabs.size - 2]
                    binding.imgEdit.visibility = if (editing) View.VISIBLE else View.GONE
                    binding.root.setOnClickListener {
                        if (editing) moveTab(otherTabs, myTabs, holder.bindingAdapterPosition - myTabs.size - 2)
                    }
                }
            }
        }
    }
}

/**
 * These file-level view types are shared by the adapter, the span lookup and the drag callback.
 */
private const val TYPE_MY_HEADER = 0
private const val TYPE_MY = 1
private const val TYPE_OTHER_HEADER = 2
private const val TYPE_OTHER = 3
