/*
 * Retrofit interface for accounts and login: verification codes, register, password reset,
 * password or WeChat login, third-party binding, token refresh, and reading and writing the user
 * profile. Each is a suspend POST with a map body, with wildcards suppressed so Retrofit accepts
 * Map<String, Any>.
 */
package com.obroria.cloudphone.network.api

import com.selvalio.core.network.UCloudResponse
import com.obroria.cloudphone.model.login.LoginResponse
import com.obroria.cloudphone.model.user.UserInfoResponse

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 账号与登录
 */
@JvmSuppressWildcards
interface LoginService {
    @POST("user/send_verification_code")
    suspend fun sendVerificationCode(@Body map: Map<String, Any>): UCloudResponse

    @POST("user/register")
    suspend fun register(@Body map: Map<String, Any>): LoginResponse

    @POST("user/reset_password")
    suspend fun resetPassword(@Body map: Map<String, Any>): LoginResponse

    @POST("user/login")
    suspend fun login(@Body map: Map<String, Any>): LoginResponse

    @POST("user/wechat_login")
    suspend fun loginWechat(@Body map: Map<String, Any>): LoginResponse

    @POST("user/bind_third_party")
    suspend fun bindThirdParty(@Body map: Map<String, Any>): UCloudResponse

    @POST("user/unbind_third_party")
    suspend fun unbindThirdParty(@Body map: Map<String, Any>): UCloudResponse

    /**
     * Returns the same LoginResponse type as the login calls.
     */
    @POST("user/refresh_token")
    suspend fun refreshToken(@Body map: Map<String, Any>): LoginResponse

    /**
     * Parsed into UserInfoResponse, where flags missing from the reply stay false.
     */
    @POST("user/info")
    suspend fun userInfo(@Body map: Map<String, Any>): UserInfoResponse

    @POST("user/set")
    suspend fun modifyUserInfo(@Body map: Map<String, Any>): UCloudResponse
}
