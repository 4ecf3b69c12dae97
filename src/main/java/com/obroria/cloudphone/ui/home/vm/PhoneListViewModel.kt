/*
 * Supplies the paged phone grid for one group and passes device actions from the grid to a shared
 * manager. getPagingData takes the repository's paging flow for the group and caches it in
 * viewModelScope, so collectors of that flow share the loaded pages while the view model lives.
 * Each call builds a new flow, which means a caller has to keep the returned one to benefit from
 * the cache.
 */
package com.obroria.cloudphone.ui.home.vm

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.selvalio.core.mvvm.BaseViewModel
import com.obroria.cloudphone.db.UPhoneEntity
import com.obroria.cloudphone.repository.PhoneRepository
import com.obroria.cloudphone.ui.phone.manager.IUPhoneControl
import com.obroria.cloudphone.ui.phone.manager.UPhoneControlManager
import kotlinx.coroutines.flow.Flow

/**
 * <p>九宫格分页加载数据</p>
 */
class PhoneListViewModel : BaseViewModel(), IUPhoneControl {

    //最近点击的时间
    var lastClickTime: Long = 0

    /**
     * Built with this view model as its IUPhoneControl; every override below passes its arguments
     * to it unchanged.
     */
    private val uPhoneControlManager = UPhoneControlManager(this)

    /**
     * 获取分页数据
     */
    fun getPagingData(groupId: String): Flow<PagingData<UPhoneEntity>> {
        return PhoneRepository.getInstance()
            .getCloudPhonePagingData(groupId)
            .cachedIn(viewModelScope)
    }

    /**
     * 设备重启
     */
    override fun onRebootDevice(uPhoneIds: String, groupIds: String) {
        uPhoneControlManager.onRebootDevice(uPhoneIds, groupIds)
    }

    /**
     * 恢复出厂设置
     */
    override fun onRestoreFactory(uPhoneIds: String, groupIds: String) {
        uPhoneControlManager.onRestoreFactory(uPhoneIds, groupIds)
    }

    /**
     * 更换机型
     */
    override fun onChangeNew(uPhoneIds: String, groupIds: String) {
        uPhoneControlManager.onChangeNew(uPhoneIds, groupIds)
    }

    /**
     * Longitude, latitude and altitude are passed on as Long values, with no conversion or range
     * check here.
     */
    override fun onSetupGPS(
        uPhoneIds: String,
        groupIds: String,
        longitude: Long,
        latitude: Long,
        altitude: Long
    ) {
        uPhoneControlManager.onSetupGPS(uPhoneIds, groupIds, longitude, latitude, altitude)
    }

    override fun onUploadFile(context: Context, uPhoneIds: String, groupIds: String) {
        uPhoneControlManager.onUploadFile(context, uPhoneIds, groupIds)
    }

    override fun onOpenRoot(uPhoneIds: String, groupIds: String) {
        uPhoneControlManager.onOpenRoot(uPhoneIds, groupIds)
    }

    override fun onCloseRoot(uPhoneIds: String, groupIds: String) {
        uPhoneControlManager.onCloseRoot(uPhoneIds, groupIds)
    }

    override fun onRenew(uPhoneIds: String, groupIds: String) {
        uPhoneControlManager.onRenew(uPhoneIds, groupIds)
    }

    override fun onModifyName(uPhoneIds: String, groupIds: String, uPhoneName: String) {
        uPhoneControlManager.onModifyName(uPhoneIds, groupIds, uPhoneName)
    }
}
