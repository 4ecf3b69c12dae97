/*
 * Retrofit interface for sub-accounts: list, create, log in as, change and delete. Each is a
 * suspend POST with a map body, and Retrofit returns the parsed reply or throws on an HTTP error.
 * @JvmSuppressWildcards keeps Retrofit from seeing Map<String, Any> as a wildcard type, which it
 * refuses as a parameter type.
 */
package com.obroria.cloudphone.network.api

import com.selvalio.core.network.UCloudResponse
import com.obroria.cloudphone.model.account.SubAccountCreateResponse
import com.obroria.cloudphone.model.account.SubAccountResponse
import com.obroria.cloudphone.model.login.LoginResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 子账号
 */
@JvmSuppressWildcards
interface AccountService {
    @POST("user/list_sub")
    suspend fun subList(@Body map: Map<String, Any>): SubAccountResponse

    @POST("user/create_sub")
    suspend fun subCreate(@Body map: Map<String, Any>): SubAccountCreateResponse

    @POST("user/sub_login")
    suspend fun subLogin(@Body map: Map<String, Any>): LoginResponse

    @POST("user/modify_sub")
    suspend fun subResetPassword(@Body map: Map<String, Any>): UCloudResponse

    @POST("user/delete_sub")
    suspend fun subDelete(@Body map: Map<String, Any>): UCloudResponse
}
