/*
 * Shows the phones of one group in a three-column grid with pull-to-refresh. init sets up the list
 * and then starts collecting paged data from the view model, and each refresh restarts that
 * collection. When the refresh load state ends or fails, the spinner stops and the empty view is
 * shown or hidden from the adapter's item count. Tapping a cell opens PhoneDetailActivity, at most
 * once every two seconds, through a result launcher. Tapping the settings area opens a menu dialog
 * and keeps the cell highlighted until the dialog closes.
 */
package com.obroria.cloudphone.ui.home.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selvalio.core.ext.visible
import com.selvalio.core.mvvm.BaseFragment
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.FragmentPhoneListBinding
import com.obroria.cloudphone.db.UPhoneEntity
import com.obroria.cloudphone.ui.call.activity.PhoneDetailActivity
import com.obroria.cloudphone.ui.home.adapter.PhoneListAdapter
import com.obroria.cloudphone.ui.home.vm.PhoneListViewModel
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.ui.phone.dialog.PhoneMenuDialogFragment
import com.obroria.cloudphone.utils.DisplayUtil
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import androidx.paging.LoadState

class PhoneListFragment() :
    BaseFragment<PhoneListViewModel, FragmentPhoneListBinding>() {
    /**
     * The no-argument constructor is what the system uses when it recreates the fragment, and
     * without arguments groupId falls back to an empty string.
     */
    constructor(groupId: String) : this() {
        arguments = Bundle().apply { putString("groupId", groupId) }
    }

    /** Kept in the arguments, so a page the system recreates still knows its group. */
    val groupId: String get() = requireArguments().getString("groupId", "")
    private var pagingJob: Job? = null
    private var isFirstRefresh: Boolean = true
    internal val adapter: PhoneListAdapter = PhoneListAdapter()
    /**
     * This is registered in a property initializer, so registration happens when the fragment is
     * created, which registerForActivityResult requires.
     */
    private val launcherActivity: ActivityResultLauncher<Intent> =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            val resultCode = result.resultCode
            val data = result.data
            // Only an OK result that carries PHONE_ID triggers a rebind of every row, and the
            // paged data is not reloaded.
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("PHONE_ID") != null) {
                adapter.notifyDataSetChanged()
            }
        }

    override fun liveDataObserver() {
    }

    /**
     * initView must run first so that the adapter and its load-state listener are in place before
     * the first page is submitted.
     */
    override fun init() {
        initView()
        getPhoneList()
    }


    private fun initView() {
        mViewBinding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        mViewBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DisplayUtil.dp2px(context, 5F), true
            )
        )

        mViewBinding.recyclerView.adapter = adapter

        // Only the refresh state is watched. NotLoading and Error both stop the spinner and update
        // the empty view, while Loading does nothing.
        adapter.addLoadStateListener {
            when (it.refresh) {
                is LoadState.NotLoading -> {
                    loadEnd()
                }

                is LoadState.Loading -> {

                }

                is LoadState.Error -> {
                    loadEnd()
                    // The toast includes the message of the load error.
                    ToastUtils.showToast("Load Error: ${(it.refresh as LoadState.Error).error.message}")
                }
            }
        }
        // Only child views registered here fire the child click listener below.
        adapter.addChildClickViewIds(R.id.view_uphone, R.id.lay_setting)
        adapter.setOnItemChildClickListener { _, view, position ->
            adapter.getItemData(position)?.let { phone ->
                when (view.getId()) {
                    R.id.lay_setting -> {
                        // 菜单打开时，item背景变为选中状态
                        val parent = view.parent as View
                        // The cell's parent gets the selected background, and the dismiss callback
                        // below restores the unselected one.
                        parent.setBackgroundResource(R.drawable.bg_phone_item_view_selected)

                        showPhoneMenu(phone) {
                            // 菜单关闭时，item背景变为未选中状态
                            val parent = view.parent as View
                            parent.setBackgroundResource(R.drawable.bg_phone_item_view_unselected)
                        }
                    }
                    R.id.view_uphone -> {
                        // pid is sent as PHONE_ID and the display id as X_PHONE_ID.
                        connectToRoomWithPermission(phone.pid, phone.id)
                    }
                }
            }
        }

        mViewBinding.refreshLayout.setEnableRefresh(true)
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        mViewBinding.refreshLayout.setOnRefreshListener { refresh() }
    }

    private fun showPhoneMenu(phone:UPhoneEntity, dismissListener: Runnable) {
        PhoneMenuDialogFragment.show(requireContext(), phone, mViewModel, dismissListener)
    }

    private fun connectToRoomWithPermission(pid: String, showId: String) {
        val now: Long = Calendar.getInstance().timeInMillis
        // 限制点按频率，解决短时间重复连接的问题
        if (now - mViewModel.lastClickTime > 2000) {
            Log.d("CloudPhone", "connectToPhone " + (now - mViewModel.lastClickTime))
            mViewModel.lastClickTime = now
            connectToPhone(pid, showId)
        }
    }

    private fun connectToPhone(pid: String, showId: String) {
        val intent = Intent(context, PhoneDetailActivity::class.java)
        intent.putExtra("X_PHONE_ID", showId)
        intent.putExtra("PHONE_ID", pid)
        intent.putExtra("NEED_CAMERA", true)
        intent.putExtra("NEED_MIC", true)
        launcherActivity.launch(intent)
    }

    private fun refresh() {
        // When no user is logged in, the spinner is stopped and nothing is reloaded.
        if (!UserLoginManager.isLogin()) {
            loadEnd()
            return
        }
        isFirstRefresh = false
        getPhoneList()
    }

    private fun getPhoneList() {
        // Each call replaces the collector of the call before; the last one ends when the
        // fragment's lifecycle is destroyed.
        pagingJob?.cancel()
        pagingJob = lifecycleScope.launch {
            // Collection lasts as long as the flow does, so the job stays active until the next
            // call cancels it.
            mViewModel.getPagingData(groupId).collect {
                adapter.submitData(it)
            }
        }
    }

    private fun loadEnd() {
        mViewBinding.refreshLayout.finishRefresh()
        mViewBinding.refreshLayout.finishLoadMore()
        refreshPageUI()
    }



    private fun refreshPageUI() {
        // This is called only from loadEnd, so the empty layout reflects the count after a refresh
        // finishes or fails.
        mViewBinding.layNoPhone.visible(adapter.itemCount==0)
    }

    /**
     * Sets spacing for each cell so that every column gets the same total horizontal offset.
     * spanCount must match the grid's column count.
     */
    class GridSpacingItemDecoration(
        //列数
        val spanCount: Int,
        //间距
        val spacing: Int,
        //是否包含边沿
        val includeEdge: Boolean
    ) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            //当前item的位置
            val position = parent.getChildAdapterPosition(view)
            //当前item所在列位置
            val column = position % spanCount
            if (includeEdge) {
                // For example, with 3 columns and a spacing of 15, the left and right offsets are
                // 15 and 5 for column 0, 10 and 10 for column 1, and 5 and 15 for column 2. Each
                // gap between neighbours is 5 + 10 = 15, the same as the outer edges. Integer
                // division can leave uneven pixels when spacing is not a multiple of spanCount.
                outRect.left = spacing - column * spacing / spanCount
                outRect.right = (column + 1) * spacing / spanCount

                //第一行需要有上间距
                if (position < spanCount) {
                    outRect.top = spacing
                }
                //每一个Item都有下间距
                outRect.bottom = spacing
            } else {
                //左间距随着列position增大而增大
                outRect.left = column * spacing / spanCount
                //右间距则相反
                outRect.right = spacing - (column + 1) * spacing / spanCount
                //第一行无上间距，其余行都有
                if (position >= spanCount) {
                    outRect.top = spacing
                }
            }
        }
    }
}
