/*
 * Shows one PhoneListFragment per group title in a ViewPager2, with tabs when there are several
 * groups. init shows a loading dialog and requests the groups. Each selectGroupLiveData emission
 * dismisses the loading dialog, rebuilds titles and fragments, and reruns initView. The sort
 * button asks the view model to diff groups, and that result opens TabManageActivity, whose OK
 * result goes back to the view model to update and store the groups. A login-expired signal logs
 * out and routes to login, and back must be pressed twice within two seconds to close.
 */
package com.obroria.cloudphone.ui.home.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.selvalio.core.ext.observe
import com.selvalio.core.ext.visible
import com.selvalio.core.mvvm.BaseActivity
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.ActivityMainBinding
import com.obroria.cloudphone.ui.home.fragment.PhoneListFragment
import com.obroria.cloudphone.ui.home.vm.MainActivityViewModel
import com.obroria.cloudphone.ui.login.activity.LoginActivity
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.ui.mine.activity.MineActivity
import com.obroria.cloudphone.utils.EnvUtils
import com.obroria.cloudphone.utils.RouterUtils
import com.obroria.cloudphone.utils.loading.LoadingUtils
import com.obroria.cloudphone.utils.store.Store

class MainActivity : BaseActivity<MainActivityViewModel, ActivityMainBinding>() {

    /**
     * Time of the last back press. It starts at 0, so the first press always shows the exit toast.
     */
    private var exitTime: Long = 0
    private val exitMaxTime = 2000//间隔2秒

    /**
     * Rebuilt on each group emission. The adapter reads it by position, so its order must match
     * currentTitles.
     */
    var fragments: MutableList<Fragment> = mutableListOf()

    private var currentTitles = mutableListOf<String>()

    private var tabLayoutMediator: TabLayoutMediator? = null


    companion object {
        /**
         * Ties the TabManageActivity launch to the branch in onActivityResult that handles it.
         */
        @JvmField
        var REQUEST_CODE_TAB_SORT = 0x100


        /**
         * The flags clear any existing task, so MainActivity becomes the only activity in a new
         * task.
         */
        fun show(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    override fun liveDataObserver() {
        mViewModel.run {

            this@MainActivity.observe(selectGroupLiveData) {
                LoadingUtils.dismissLoading(this@MainActivity)
                currentTitles.clear()
                fragments.clear()
                // Index i of currentTitles and fragments refer to the same group, which lets the
                // tab for page i show title i.
                it.forEach { title ->
                    currentTitles.add(title)
                    fragments.add(PhoneListFragment(title))
                }

                // Runs on every emission, so a new adapter is set and the click listeners are set
                // again each time.
                initView()

            }

            this@MainActivity.observe(tabFilterLiveData) {
                // Passes the two title lists from the emitted map, looked up by the view model's
                // keys.
                TabManageActivity.show(
                    this@MainActivity,
                    it[MainActivityViewModel.KEY_GROUP_TITLES],
                    it[MainActivityViewModel.KEY_OTHER_GROUP_TITLES],
                    REQUEST_CODE_TAB_SORT
                )
            }

            // Only true clears the session, opens login and closes this screen, and false is
            // ignored.
            this@MainActivity.observe(loginExpireData) {
                if (it) {
                    UserLoginManager.exitLogin()
                    LoginActivity.show(this@MainActivity)
                    finish()
                }
            }
        }
    }

    override fun init() {
        LoadingUtils.showLoading(this@MainActivity, false)
        mViewModel.getGroupList()
    }

    private fun initView() {
        mViewBinding.apply {

            // Keeps up to 50 pages on each side alive, so switching groups does not recreate their
            // fragments.
            viewPager.offscreenPageLimit = 50
            viewPager.adapter = object : FragmentStateAdapter(this@MainActivity) {
                override fun getItemCount(): Int {
                    return fragments.size
                }

                // Returns the prebuilt instance instead of creating one, so each page shows the
                // fragment made for its title.
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

            }

            llTabLayoutRoot.visible(currentTitles.size > 1)
            // The tab bar is shown only for two or more groups. Old tabs are removed and the old
            // mediator detached before a new one attaches, because this runs again on each group
            // update.
            if (currentTitles.size > 1) {
                tabLayout.removeAllTabs()
                tabLayoutMediator?.detach()
                tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = currentTitles[position]
                }.apply { attach() }
            }

            ivMine.setOnClickListener {
                MineActivity.show(this@MainActivity)
            }

            // Does not open the sort screen directly; the view model's answer arrives through
            // tabFilterLiveData.
            ivTabSort.setOnClickListener {
                mViewModel.diffGroupData()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed sort screen leaves the groups unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        if (requestCode == REQUEST_CODE_TAB_SORT) {
            // Both extras are read as serializable title lists. The first becomes the pager's
            // groups, and both are saved.
            val myTabs = data?.getSerializableExtra("MY_TABS") as MutableList<String>
            val otherTabs = data?.getSerializableExtra("OTHER_TABS") as MutableList<String>

            mViewModel.updateGroupList(myTabs)
            mViewModel.storeGroupData(myTabs, otherTabs)

        }
    }

    override fun onResume() {
        super.onResume()
        // The debug button appears only in debug builds whose stored flag equals "visibility".
        if (EnvUtils.isDebug() && "visibility" == Store.getString("showing_debug_button", "")) {
            mViewBinding.ivDebugSetting.visibility = View.VISIBLE
            mViewBinding.ivDebugSetting.setOnClickListener {
                RouterUtils.startDebugSettingActivity(this)
            }
        }
    }

    override fun onBackPressed() {
        // For example, after a press at time t, a press at t+1500 ms exits because 1500 ≤ 2000,
        // while a press at t+2500 ms shows the toast again and resets the timer.
        if (System.currentTimeMillis() - exitTime > exitMaxTime) {
            ToastUtils.showToast(R.string.common_exit_tip)
            exitTime = System.currentTimeMillis()
        } else {
            exitApp()
        }
    }

    /**
     * Only finishes this activity, and nothing else is shut down here.
     */
    private fun exitApp() {
        finish()
    }

}
