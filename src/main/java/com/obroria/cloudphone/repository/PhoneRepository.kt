/*
 * Wraps a remote cloud-phone service and the local phone database behind one shared instance. Each
 * network method builds a parameter map with NetworkUtils.createParamMap, adds its request keys,
 * calls the matching UPhoneService method, and returns the result from catchException as a
 * NetResult. Paged phone lists come from the database's paging sources, while UPhoneMediator
 * receives this repository and the database.
 */
package com.obroria.cloudphone.repository

import android.text.TextUtils
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.selvalio.core.network.BaseRepository
import com.selvalio.core.network.NetResult
import com.selvalio.core.network.ServiceCreator
import com.selvalio.core.network.UCloudResponse
import com.obroria.cloudphone.db.UPhoneDatabase
import com.obroria.cloudphone.db.UPhoneEntity
import com.obroria.cloudphone.db.mediator.UPhoneMediator
import com.obroria.cloudphone.model.phone.GroupListResponse
import com.obroria.cloudphone.model.phone.RegionListResponse
import com.obroria.cloudphone.model.phone.UPhoneResponse
import com.obroria.cloudphone.network.NetworkUtils
import com.obroria.cloudphone.network.api.UPhoneService
import kotlinx.coroutines.flow.Flow

/**
 * The constructor is private, so getInstance is the only way to get a repository.
 */
class PhoneRepository private constructor(): BaseRepository() {
    companion object{
        /**
         * Stays null until the first getInstance call, then holds that instance for the process.
         */
        private var instance: PhoneRepository? = null

        fun getInstance(): PhoneRepository{
            // The outer check skips the lock once the instance exists; the inner check stops a
            // thread that waited on the lock from building a second instance.
            if (instance == null){
                synchronized(PhoneRepository::class.java){
                    if (instance == null) {
                        instance = PhoneRepository()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Created once per repository, so every call below shares one service proxy.
     */
    private val service = ServiceCreator.create(UPhoneService::class.java)

    suspend fun regionList(): NetResult<RegionListResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        service.regionList(param)
    }

    suspend fun groupList(): NetResult<GroupListResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        service.groupList(param)
    }

    suspend fun groupCreate(groupName: String): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        // Keys such as "Name" and "Id" are the request field names passed to the service.
        param["Name"] = groupName
        service.groupCreate(param)
    }

    suspend fun groupModify(groupId: String, groupName: String): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["Id"] = groupId
        param["Name"] = groupName
        service.groupModify(param)
    }

    suspend fun groupDelete(groupId: String): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["Id"] = groupId
        service.groupDelete(param)
    }

    //分页
    @OptIn(ExperimentalPagingApi::class)
    fun getCloudPhonePagingData(group: String?, pageSize: Int = 30): Flow<PagingData<UPhoneEntity>> = Pager(
        PagingConfig(
            pageSize = pageSize,
            prefetchDistance = 3,
            initialLoadSize = 30
        ),
        remoteMediator = UPhoneMediator(this, UPhoneDatabase.getInstance()),
    ){
        // an empty group pages over all phones
        if (TextUtils.isEmpty(group)){
            // Pager calls this lambda whenever it needs a new paging source; a null or "" group
            // selects pagingSource, and "g1" selects pagingGroupSource("g1"). The config above
            // fixes initialLoadSize at 30 whatever pageSize is, so with pageSize 10 the first load
            // asks for 30 rows, and further loads start 3 items before the end of loaded data.
            UPhoneDatabase.getInstance().uPhoneDao().pagingSource()
        }else{
            // The !! cannot fail here, because isEmpty returned false, so group is non-null.
            UPhoneDatabase.getInstance().uPhoneDao().pagingGroupSource(group!!)
        }
    }.flow

    /**
     * Unfiltered page request: phoneList(60, 30) sends Offset=60 and Limit=30.
     */
    suspend fun phoneList(offset: Int, limit: Int): NetResult<UPhoneResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["Offset"] = offset
        param["Limit"] = limit
        service.phoneList(param)
    }

    /**
     * Same request as the overload above, with GroupId added to limit it to one group.
     */
    suspend fun phoneList(groupId: String, offset: Int, limit: Int): NetResult<UPhoneResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["GroupId"] = groupId
        param["Offset"] = offset
        param["Limit"] = limit
        service.phoneList(param)
    }

    /**
     * Changes only the local row; no request is sent to the service.
     */
    suspend fun uPhoneDaoModifyNameById(id: String, name: String){
        UPhoneDatabase.getInstance().uPhoneDao().updateNameById(id,name)
    }
    suspend fun getAllUPhoneFromDB(): List<UPhoneEntity> {
        return UPhoneDatabase.getInstance().uPhoneDao().getAll()
    }

    /**
     * Targets both explicit phone ids and whole groups; both arrays are sent even when empty.
     */
    suspend fun reboot(uPhones: Array<String>, groups: Array<String>): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["PhoneIds"] = uPhones
        param["GroupIds"] = groups
        service.reboot(param)
    }

    suspend fun reset(uPhones: Array<String>, groups: Array<String>): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["PhoneIds"] = uPhones
        param["GroupIds"] = groups
        service.reset(param)
    }

    suspend fun renew(uPhones: Array<String>, groups: Array<String>): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["PhoneIds"] = uPhones
        param["GroupIds"] = groups
        service.renew(param)
    }

    /**
     * The On flag carries isRoot, so the same call both enables and disables root.
     */
    suspend fun setRoot(uPhones: Array<String>, groups: Array<String>, isRoot: Boolean): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["PhoneIds"] = uPhones
        param["GroupIds"] = groups
        param["On"] = isRoot
        service.setRoot(param)
    }

    suspend fun importFile(uPhones: Array<String>, groups: Array<String>, fileName: String, fileUrl: String): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["PhoneIds"] = uPhones
        param["GroupIds"] = groups
        param["FileName"] = fileName
        param["URL"] = fileUrl
        service.importFile(param)
    }

    /**
     * Coordinates are whole Long values and are sent unchanged.
     */
    suspend fun setGps(uPhones: Array<String>, groups: Array<String>, longitude: Long, latitude: Long, altitude: Long): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["PhoneIds"] = uPhones
        param["GroupIds"] = groups
        param["Longitude"] = longitude
        param["Latitude"] = latitude
        param["Altitude"] = altitude
        service.setGps(param)
    }

    /**
     * The single-phone form sends the id under PhoneId, not PhoneIds.
     */
    suspend fun setName(uPhone: String, name: String): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        param["PhoneId"] = uPhone
        param["Name"] = name
        service.setName(param)
    }

    suspend fun setName(uPhones: Array<String>, groups: Array<String>, name: String): NetResult<UCloudResponse> = catchException {
        val param = NetworkUtils.createParamMap()
        // The batch form sends the ids as the PhoneIds array.
        param["PhoneIds"] = uPhones
        param["Name"] = name
        service.setName(param)
    }
}
