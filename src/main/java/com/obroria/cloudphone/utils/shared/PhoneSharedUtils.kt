/*
 * Stores the region list in the "phone" preferences file as a Gson JSON string and rebuilds the
 * list from that string on every read.
 */
package com.obroria.cloudphone.utils.shared

import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.selvalio.core.utils.AppInfo
import com.selvalio.core.utils.UCloudSharedPreferences
import com.obroria.cloudphone.model.phone.RegionModel

/**
 * 保存云手机基础信息
 */
object PhoneSharedUtils {
    private const val PHONE_SHARED_NAME = "phone"
    private const val UPHONE_CITY_LIST = "UPHONE_CITY_LIST"

    private val phoneShared: UCloudSharedPreferences
        get() = UCloudSharedPreferences.getSharedPreferences(PHONE_SHARED_NAME)

    var uPhoneCityList: List<RegionModel>?
        get() {
            var cityList = ArrayList<RegionModel>()
            val cityStr = phoneShared.getString(UPHONE_CITY_LIST, null)
            // An unset, empty or literal "null" string yields an empty list instead of null; Gson
            // writes "null" when the setter gets null.
            if (!TextUtils.isEmpty(cityStr) && "null" != cityStr) {
                // The TypeToken keeps the element type, so Gson builds RegionModel items rather
                // than maps.
                cityList = AppInfo.getGson()
                    .fromJson(cityStr, object : TypeToken<List<RegionModel>>() {}.type)
            }
            return cityList
        }
        set(cityList) {
            val str = AppInfo.getGson().toJson(cityList)
            phoneShared.edit().putString(UPHONE_CITY_LIST, str).apply()
        }

}
