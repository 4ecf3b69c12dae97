/*
 * Retrofit interface for cloud phones. It covers listing controllable phones and regions,
 * importing files, renaming, rebooting, resetting, renewing, and root and GPS settings. It also
 * covers listing, creating, modifying and deleting groups, and moving phones between groups. Each
 * is a suspend POST with a map body, and the reply is parsed into the declared type or an HTTP
 * error is thrown. All but the three list calls return only the base UCloudResponse.
 * @JvmSuppressWildcards keeps Retrofit from seeing Map<String, Any> as a wildcard type, which it
 * refuses as a parameter type.
 */
package com.obroria.cloudphone.network.api

import com.selvalio.core.network.UCloudResponse
import com.obroria.cloudphone.model.phone.GroupListResponse
import com.obroria.cloudphone.model.phone.RegionListResponse
import com.obroria.cloudphone.model.phone.UPhoneResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 云手机
 */
@JvmSuppressWildcards
interface UPhoneService {
    //  获取云手机列表
    @POST("phone/list_controllable")
    suspend fun phoneList(@Body map: Map<String, Any>): UPhoneResponse
    
    /**
     * Same path and reply type as BuyService.regionList, so a change to RegionListResponse affects
     * both.
     */
    @POST("region/list")
    suspend fun regionList(@Body map: Map<String, Any>): RegionListResponse
    
    //  导入文件
    @POST("phone/import_file")
    suspend fun importFile(@Body map: Map<String, Any>): UCloudResponse
    
    //  设置手机名
    @POST("phone/set_name")
    suspend fun setName(@Body map: Map<String, Any>): UCloudResponse

    //  重启手机
    @POST("phone/reboot")
    suspend fun reboot(@Body map: Map<String, Any>): UCloudResponse
    
    //  重置手机
    @POST("phone/reset")
    suspend fun reset(@Body map: Map<String, Any>): UCloudResponse
    
    //  续费
    @POST("phone/renew")
    suspend fun renew(@Body map: Map<String, Any>): UCloudResponse
    
    //  获取分组列表
    @POST("group/list")
    suspend fun groupList(@Body map: Map<String, Any>): GroupListResponse
    
    //  修改手机所属分组
    @POST("phone/change_group")
    suspend fun groupRemove(@Body map: Map<String, Any>): UCloudResponse

    //  更新分组
    @POST("group/modify")
    suspend fun groupModify(@Body map: Map<String, Any>): UCloudResponse

    //  创建分组
    @POST("group/create")
    suspend fun groupCreate(@Body map: Map<String, Any>): UCloudResponse

    //  删除分组
    @POST("group/delete")
    suspend fun groupDelete(@Body map: Map<String, Any>): UCloudResponse
    
    //  设置root权限
    @POST("phone/set_root")
    suspend fun setRoot(@Body map: Map<String, Any>): UCloudResponse

    //  设置GPS信息
    @POST("phone/set_gps")
    suspend fun setGps(@Body map: Map<String, Any>): UCloudResponse
}
