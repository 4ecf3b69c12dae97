/*
 * Keeps the signed-in user's state: the profile and token are persisted through UserSharedUtils,
 * and each accessor calls getUserLoginInfo again instead of keeping a copy here. Writing the
 * profile posts LOGIN_STATUS_CHANGES with true or false so other screens can react. Clearing and
 * exiting both go through setUserLoginInfo, so that event fires then too. A user counts as logged
 * in only when the stored uid is non-empty, and the role and certification checks build on that
 * test. isLoginAndNotToLogin redirects logged-out launches to LoginActivity while recording the
 * intended target class.
 */
package com.obroria.cloudphone.ui.login.manager

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.selvalio.core.ext.eventPost
import com.selvalio.core.utils.AppInfo
import com.selvalio.core.utils.AppMethod
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.model.user.UserInfoResponse
import com.obroria.cloudphone.ui.login.activity.LoginActivity
import com.obroria.cloudphone.utils.StringUtils
import com.obroria.cloudphone.utils.shared.PhoneSharedUtils
import com.obroria.cloudphone.utils.shared.UserSharedUtils

object UserLoginManager {

    /**
     * Holds event names posted through eventPost; the payload is a Boolean.
     */
    object Event {
        /**
         * 登录状态改变事件,true已登录，false未登录
         */
        val LOGIN_STATUS_CHANGES = "login_status_changes"
    }

    /**
     * 设置用户登录信息
     */
    fun setUserLoginInfo(userInfo: UserInfoResponse?) {
        UserSharedUtils.setUserLoginInfo(userInfo)
        // The profile is stored before the event is posted, so listeners that read it back see the
        // new value; null posts false.
        eventPost(Event.LOGIN_STATUS_CHANGES, userInfo != null)
    }

    /**
     * 获取用户信息
     */
    fun getUserLoginInfo(): UserInfoResponse {
        return UserSharedUtils.getUserLoginInfo()
    }

    /**
     * 退出登录，并回到登录页面
     */
    fun exitLogin(){
        // Clearing first makes the event fire with false before LoginActivity is shown from the
        // application context.
        clearUserInfo()
        LoginActivity.show(AppInfo.getApplication())
    }

    /**
     * 清除用户信息
     */
    fun clearUserInfo(){
        setToken(null)
        setUserLoginInfo(null)
        // Logging out also empties the saved phone city list.
        PhoneSharedUtils.uPhoneCityList = ArrayList()
    }

    fun isLogin(): Boolean {
        // Login state rests only on a non-empty uid, not on the token.
        return !TextUtils.isEmpty(getUserLoginInfo().uid)
    }

    /**
     * 判断用户是否登录，已登录，则不操作，并返回true，
     * 未登录，则跳转到登录界面，并返回false
     */
    fun isLoginAndNotToLogin(context: Context, intent: Intent?): Boolean {
        if (isLogin()) {
            return true
        }
        //intent为null，则无法重新跳转到该Activity，但是我们可以据此只前往登录界面，而不需要携带任何处理
        val realIntent = intent ?: Intent()
        val component = realIntent.component

        val className = component?.className
        // Extras already under launch_data are kept and launch_class is added. A launch aimed at a
        // detail activity therefore reaches LoginActivity carrying that activity's class name.
        // With a null intent, the class name is null.
        val bundleExtra = realIntent.getBundleExtra("launch_data") ?: Bundle()
        bundleExtra.putString("launch_class", className)
        realIntent.putExtra("launch_data", bundleExtra)
        realIntent.setClass(context, LoginActivity::class.java)
        context.startActivity(realIntent)
        return false
    }

    /**
     * 是否是主账号
     */
    fun isPrimaryAccount(): Boolean {
        // Both role checks return false while logged out, so a logged-out user is neither a
        // primary nor a sub account.
        return isLogin() && !getUserLoginInfo().isSubAccount
    }

    /**
     * 是否是子账号
     */
    fun isSubAccount(): Boolean {
        return isLogin() && getUserLoginInfo().isSubAccount
    }

    /**
     * 是否已实名认证
     */
    fun isAuthenticated(): Boolean {
        return isLogin() && getUserLoginInfo().isAuthenticated
    }

    /**
     * 是否是子账号，并Toast提示，提示类型手机为子账号时，禁止操作
     */
    fun isSubAccountAndToast(): Boolean {
        val subAccount = isSubAccount()
        if (subAccount) {
            ToastUtils.showToast(R.string.phone_sub_account_disable_toast)
        }
        return subAccount
    }

    /**
     * 获取昵称，为空时使用隐私手机号
     */
    fun getUserNickname(): String? {
        // An empty or null nickname falls back to the masked phone number, which is itself null
        // when no phone number is stored.
        return if (TextUtils.isEmpty(getNickname())) getSecrecyPhoneNumber() else getNickname() ?: getSecrecyPhoneNumber()
    }

    /**
     * 获取昵称
     */
    fun getNickname(): String? {
        return getUserLoginInfo().nickname
    }

    /**
     * 设置昵称为隐私昵称
     */
    fun getSecrecyPhoneNumber(): String? {
        val phoneNumber = getPhoneNumber()
        if (TextUtils.isEmpty(phoneNumber)) return null
        return StringUtils.hideSensitiveWords(phoneNumber, 3, 7, null)
    }

    /**
     * 获取手机号
     */
    fun getPhoneNumber(): String? {
        return getUserLoginInfo().phoneNumber
    }

    /**
     * 获取性别
     */
    fun getSex(): String {
        // Only null falls back to the secrecy label; an empty sex string is returned as is.
        return getUserLoginInfo().sex ?: AppMethod.getString(R.string.mine_sex_secrecy)
    }

    /**
     * 设置token
     */
    fun setToken(token: String?) {
        // Null is stored as an empty string, which is how clearUserInfo wipes the token.
        UserSharedUtils.setToken(token ?: "")
    }

    /**
     * 获取token
     */
    fun getToken() = UserSharedUtils.getToken()

    /**
     * 微信是否绑定
     */
    fun isBindWechat(): Boolean {
        return getUserLoginInfo().bindWechat
    }

    /**
     * QQ是否绑定
     */
    fun isBindQq(): Boolean {
        return getUserLoginInfo().bindQq
    }

    /**
     * 获取用户ID
     */
    fun getUserId(): String? {
        return getUserLoginInfo().uid
    }

    /**
     * 获取用户名
     */
    fun getUserName(): String? {
        return getUserLoginInfo().username
    }

    /**
     * 获取账号描述
     */
    fun getAccountDesc(): String {
        // A logged-out user reads as the primary-account label, because isSubAccount is false
        // then.
        return if (isSubAccount()) "子账号" else "主账号"
    }

    /**
     * 获取认证状态
     */
    fun getCertification(): String {
        return if (isAuthenticated()) "已实名认证" else "未实名认证"
    }

}
