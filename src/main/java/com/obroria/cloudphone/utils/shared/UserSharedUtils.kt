/*
 * Keeps the user's token, the public and primary key values, login info and selected city id in
 * the "user" preferences file. Each getter reads the stored value fresh and each setter writes one
 * key; login info is stored as Gson JSON.
 */
package com.obroria.cloudphone.utils.shared

import android.text.TextUtils
import com.selvalio.core.utils.AppInfo
import com.selvalio.core.utils.UCloudSharedPreferences
import com.obroria.cloudphone.model.user.UserInfoResponse

/**
 * 保存用户信息
 */
object UserSharedUtils {
    private const val USER_SHARED_NAME = "user"

    private const val TOKEN = "TOKEN"

    private const val PUBLIC_KEY = "PUBLIC_KEY"

    private const val PRIMARY_KEY = "PRIMARY_KEY"

    private const val USER_LOGIN_INFO = "USER_LOGIN_INFO"

    private const val SELECT_CITY = "SELECT_CITY"

    private val userShared: UCloudSharedPreferences
        get() = UCloudSharedPreferences.getSharedPreferences(USER_SHARED_NAME)


    /**
     * Never returns null: a missing token comes back as an empty string.
     */
    fun getToken(): String {
        return userShared.getString(TOKEN, "") ?: ""
    }

    fun setToken(token: String) {
        userShared.edit().putString(TOKEN, token).apply()
    }

    fun getUserLoginInfo(): UserInfoResponse {
        val userCache = userShared.getString(USER_LOGIN_INFO, "")
        // A missing, empty or literal "null" entry gives a fresh default UserInfoResponse rather
        // than null; the "null" case comes from saving a null userInfo.
        return if (TextUtils.isEmpty(userCache)
            || "null" == userCache
        ) {
            UserInfoResponse()
        } else {
            AppInfo.getGson().fromJson(userCache, UserInfoResponse::class.java)
        }
    }

    fun setUserLoginInfo(userInfo: UserInfoResponse?) {
        userShared.edit().putString(USER_LOGIN_INFO, AppInfo.getGson().toJson(userInfo)).apply()
    }

    /**
     * Unlike the token, these keys return null when never set.
     */
    fun getPublicKey(): String? {

        return userShared.getString(PUBLIC_KEY, null)
    }

    fun setPublicKey(id: String) {
        userShared.edit().putString(PUBLIC_KEY, id).apply()
    }

    fun getPrimaryKey(): String? {

        return userShared.getString(PRIMARY_KEY, null)
    }

    fun setPrimaryKey(id: String) {
        userShared.edit().putString(PRIMARY_KEY, id).apply()
    }



    /**
     * Returns 0 when no city has been chosen.
     */
    fun getSelectCityId(): Long {
        return userShared.getLong(SELECT_CITY, 0)
    }

    fun setSelectCityId(selectCityId: Long) {
        userShared.edit().putLong(SELECT_CITY, selectCityId).apply()
    }

}
