/*
 * Builds, restores and saves the group tabs shown on the home screen. getGroupList fetches the
 * server's groups and one batch of phones, and keeps only the groups that hold at least one of
 * those phones, or every group if no phones came back. It then reuses the stored tab selection
 * when ListUtils.compareList accepts it against the fetched titles, and clears the store
 * otherwise. storeGroupData saves the chosen and other tabs under two Store keys. diffGroupData
 * checks those saved lists against originTabTitles and publishes a filter map, so it depends on an
 * earlier successful getGroupList.
 */
package com.obroria.cloudphone.ui.home.vm

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvalio.core.mvvm.BaseViewModel
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.repository.PhoneRepository
import com.obroria.cloudphone.utils.ListUtils
import com.obroria.cloudphone.utils.store.Store
import io.github.json.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <p>操作分组信息</p>
 */
class MainActivityViewModel : BaseViewModel() {
    companion object {
        /**
         * Store key for the tabs chosen for display, and the key of that list in the filter map;
         * it is reset to "[]" when the saved lists no longer match the groups.
         */
        val KEY_GROUP_TITLES = "key_group_titles"
        val KEY_OTHER_GROUP_TITLES = "key_other_group_titles"
    }

    //需要展示的分组数据
    val selectGroupLiveData = MutableLiveData<ArrayList<String>>()
    //当前显示的分组tab集合数据
    val currentTabTitles = arrayListOf<String>()
    //原始tab集合数据
    val originTabTitles = arrayListOf<String>()
    //分组过滤数据
    val tabFilterLiveData = MutableLiveData<HashMap<String, ArrayList<String>>>()
    //过滤Map
    val tabFilterDataMap = hashMapOf<String, ArrayList<String>>()

    val loginExpireData = MutableLiveData<Boolean>()

    /**
     * 获取分组列表
     */
    fun getGroupList() {
        // Runs on the IO dispatcher, so the title lists are changed off the main thread and
        // LiveData is updated only with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            val resultData = PhoneRepository.getInstance().groupList()
            // Only the phones from this one call (arguments 0 and 30) are scanned, so when it
            // returns any phones, a group whose phones are absent here gets no tab.
            val phoneListResult = PhoneRepository.getInstance().phoneList(0, 30)
            val phoneGroupList = HashSet<String>()
            // Success is decided by the group list alone; a failed phone list just leaves
            // phoneGroupList empty, which keeps every group.
            if (resultData is NetResult.Success) {
                if (phoneListResult is NetResult.Success) {
                    phoneListResult.data.items.forEach {
                        phoneGroupList.add(it.grouped)
                    }
                }
                currentTabTitles.clear()
                originTabTitles.clear()
                resultData.data.items.forEach {
                    // Example: groups [A, B, C] with phones only in A and C give tabs [A, C]; with
                    // no phones returned, the tabs are [A, B, C].
                    if (phoneGroupList.size > 0) {
                        if (phoneGroupList.contains(it.name)) {
                            currentTabTitles.add(it.name)
                            originTabTitles.add(it.name)
                        }
                    } else {
                        currentTabTitles.add(it.name)
                        originTabTitles.add(it.name)
                    }
                }

                //看一下本地Store中是否有数据，src一致则使用本地，不一致则重置
                val localTabList = arrayListOf<String>()
                // Both saved lists are merged, so the check covers every title wherever the user
                // placed it.
                val tabList = getLocalTabListData(KEY_GROUP_TITLES)
                val tabOtherList = getLocalTabListData(KEY_OTHER_GROUP_TITLES)
                if (tabList != null) {
                    localTabList.addAll(tabList)
                }
                if (tabOtherList != null) {
                    localTabList.addAll(tabOtherList)
                }
                val compareResult = ListUtils.compareList(currentTabTitles, localTabList)
                if (!compareResult) {
                    //属于不一致情况 重置
                    Store.putString(KEY_GROUP_TITLES, "[]")
                    Store.putString(KEY_OTHER_GROUP_TITLES, "[]")
                } else {
                    //属于一致的情况就回显
                    currentTabTitles.clear()
                    if (tabList != null) {
                        currentTabTitles.addAll(tabList)
                    }
                }
            } else {
                // Any failed group request is treated as an expired login: a toast is shown and
                // observers of loginExpireData are told.
                ToastUtils.showToast(R.string.login_token_invalidate_relogin)
                loginExpireData.postValue(true)
            }
            // Posted on both paths, as a copy that later edits of currentTabTitles leave alone.
            // After a failure it carries whatever titles the list already held.
            selectGroupLiveData.postValue(ArrayList(currentTabTitles))
        }
    }

    /**
     * 更新分组
     */
    fun updateGroupList(titles: MutableList<String>) {
        // An empty list is ignored, so the tabs cannot be cleared through this method.
        if (titles.isNotEmpty()) {
            currentTabTitles.clear()
            titles.forEach {
                currentTabTitles.add(it)
            }
            // Posts a copy, so later edits to currentTabTitles do not reach observers.
            selectGroupLiveData.postValue(ArrayList(currentTabTitles))
        }
    }

    /**
     * 存储选择的分组信息
     */
    fun storeGroupData(tabs: MutableList<String>, otherTabs: MutableList<String>) {
        // getLocalTabListData reads these keys back with getString and parses them as a JSON list.
        Store.put(KEY_GROUP_TITLES, tabs)
        Store.put(KEY_OTHER_GROUP_TITLES, otherTabs)
    }

    /**
     * 分组信息的比对
     */
    fun diffGroupData() {
        // The same map instance is filled and posted on each call, so observers hold a reference
        // that the next call clears and refills.
        tabFilterDataMap.clear()
        //合并后的全部分组数据
        val totalTabList = arrayListOf<String>()
        //分组的数据
        val tabList = getLocalTabListData(KEY_GROUP_TITLES)
        //其他的数据
        val tabOtherList = getLocalTabListData(KEY_OTHER_GROUP_TITLES)

        if (tabList != null) {
            totalTabList.addAll(tabList)
            tabFilterDataMap[KEY_GROUP_TITLES] = tabList
        }
        if (tabOtherList != null) {
            totalTabList.addAll(tabOtherList)
            tabFilterDataMap[KEY_OTHER_GROUP_TITLES] = tabOtherList
        }
        // originTabTitles is empty until getGroupList has succeeded, and the comparison runs
        // against that state.
        val compareResult = ListUtils.compareList(originTabTitles, totalTabList)
        if (!compareResult) {
            //属于不一致情况 重置
            Store.putString(KEY_GROUP_TITLES, "[]")
            Store.putString(KEY_OTHER_GROUP_TITLES, "[]")
            // On a mismatch the saved choice is discarded: every original title becomes the
            // display group, and the other group has no entry.
            tabFilterDataMap.clear()
            tabFilterDataMap[KEY_GROUP_TITLES] = originTabTitles
        }
        tabFilterLiveData.postValue(tabFilterDataMap)
    }

    /**
     * 获取本地的tab数据
     */
    private fun getLocalTabListData(key: String): ArrayList<String>? {
        // A missing or empty stored string gives null, which callers treat as no saved tabs.
        Store.getString(key, "").run {
            return if (!TextUtils.isEmpty(this)) {
                JsonUtils.parseObject(this,List::class.java) as ArrayList<String>
            } else null
        }
    }
}
