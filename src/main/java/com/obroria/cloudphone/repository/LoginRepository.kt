/*
 * Builds request parameter maps for phone, password, WeChat and QQ authentication and account
 * operations, then hands each map to a LoginService call made through ServiceCreator. Every public
 * method starts from NetworkUtils.createParamMap, adds its own keys and runs the service call
 * inside catchException from BaseRepository, so callers receive a NetResult rather than a raw
 * response. The only state is the shared service proxy and the single instance kept in the
 * companion object.
 */
package com.obroria.cloudphone.repository

import com.selvalio.core.ext.encodeMD5
import com.selvalio.core.network.BaseRepository
import com.selvalio.core.network.NetResult
import com.selvalio.core.network.ServiceCreator
import com.selvalio.core.network.UCloudResponse
import com.obroria.cloudphone.model.login.LoginResponse
import com.obroria.cloudphone.model.user.UserInfoResponse
import com.obroria.cloudphone.network.NetworkUtils
import com.obroria.cloudphone.network.api.LoginService
import com.obroria.cloudphone.wxapi.WechatManager

class LoginRepository private constructor() : BaseRepository() {

    /**
     * Created once per repository instance and reused by every request method.
     */
    private val service = ServiceCreator.create(LoginService::class.java)

    suspend fun sendVerificationCode(phoneNumber: String): NetResult<UCloudResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["PhoneNumber"] = phoneNumber
        service.sendVerificationCode(map)
    }

    /**
     * Shares the register endpoint with bindPhoneNumber, where Type is 0 instead of 1.
     */
    suspend fun register(phoneNumber: String, verificationCode: String, password: String): NetResult<LoginResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["Type"] = 1
        map["PhoneNumber"] = phoneNumber
        map["VerificationCode"] = verificationCode
        // The password is hashed with encodeMD5 before sending, as in loginPhone and
        // resetPassword, so the same plain password yields the same value in all three calls.
        map["Password"] = password.encodeMD5()
        service.register(map)
    }

    /**
     * Unlike the other logins, this uses its own endpoint and sends the WeChat app id instead of a
     * Type value.
     */
    suspend fun loginWechat(wechatCode: String): NetResult<LoginResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["AppId"] = WechatManager.getInstance().appId
        map["WechatCode"] = wechatCode
        service.loginWechat(map)
    }

    /**
     * loginQq, loginCode and loginPhone all call service.login and differ only in Type (3, 1, 2)
     * and in which credential keys they add.
     */
    suspend fun loginQq(qqCode: String): NetResult<LoginResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["Type"] = 3
        map["QQCode"] = qqCode
        service.login(map)
    }

    /**
     * No password is sent, and the two open id arguments go out under the WechatUnionID and
     * QQUnionID keys.
     */
    suspend fun bindPhoneNumber(wechatOpenId: String, qqOpenId: String, phoneNumber: String, verificationCode: String): NetResult<LoginResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["Type"] = 0
        map["WechatUnionID"] = wechatOpenId
        map["QQUnionID"] = qqOpenId
        map["PhoneNumber"] = phoneNumber
        map["VerificationCode"] = verificationCode
        service.register(map)
    }

    suspend fun loginCode(phoneNumber: String, verificationCode: String): NetResult<LoginResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["Type"] = 1
        map["PhoneNumber"] = phoneNumber
        map["VerificationCode"] = verificationCode
        service.login(map)
    }

    suspend fun loginPhone(phoneNumber: String, password: String): NetResult<LoginResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["Type"] = 2
        map["PhoneNumber"] = phoneNumber
        map["Password"] = password.encodeMD5()
        service.login(map)
    }

    suspend fun resetPassword(phoneNumber: String, verificationCode: String, password: String): NetResult<UCloudResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["PhoneNumber"] = phoneNumber
        map["VerificationCode"] = verificationCode
        map["Password"] = password.encodeMD5()
        service.resetPassword(map)
    }

    suspend fun userInfo(): NetResult<UserInfoResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        service.userInfo(map)
    }

    suspend fun refreshToken(): NetResult<LoginResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        service.refreshToken(map)
    }

    /**
     * Binding and unbinding for both providers share two endpoints, and the ThirdParty string
     * picks the provider. Only binding sends a Code.
     */
    suspend fun bindWechatParty(wechatCode: String): NetResult<UCloudResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["ThirdParty"] = "wechat"
        map["Code"] = wechatCode
        service.bindThirdParty(map)
    }

    suspend fun unbindWechatParty(): NetResult<UCloudResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["ThirdParty"] = "wechat"
        service.unbindThirdParty(map)
    }

    suspend fun bindQqParty(qqCode: String): NetResult<UCloudResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["ThirdParty"] = "qq"
        map["Code"] = qqCode
        service.bindThirdParty(map)
    }

    suspend fun unbindQqParty(): NetResult<UCloudResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        map["ThirdParty"] = "qq"
        service.unbindThirdParty(map)
    }

    suspend fun modifyUserInfo(info: UserInfoResponse): NetResult<UCloudResponse> = catchException {
        val map = NetworkUtils.createParamMap()
        // A null nickname or sex becomes an empty string, so both keys are present in every
        // request.
        map["NickName"] = info.nickname?:""
        map["Gender"] = info.sex?:""
        service.modifyUserInfo(map)
    }

    companion object {
        private var instance: LoginRepository? = null
        /**
         * The outer null check skips the lock once the instance exists. The inner check, made
         * inside the lock, stops two threads that both saw null from creating two repositories.
         */
        fun getInstance(): LoginRepository {
            if (instance == null) {
                synchronized(LoginRepository::class.java) {
                    if (instance == null) instance = LoginRepository()
                }
            }
            return instance!!
        }
    }
}
