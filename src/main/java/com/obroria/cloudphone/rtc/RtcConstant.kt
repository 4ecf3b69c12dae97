/*
 * Holds shared settings for the cloud phone client, such as service URLs, TURN server settings,
 * resolution codes and aspect ratios, along with stateless device and network helpers. The helpers
 * query the platform on each call: Build, resources, package metadata and the connectivity
 * service. Only getUUID keeps state, caching the id in a private field and persisting it in a
 * private SharedPreferences file named "uuid". getPhoneSign builds on getUUID, so both return the
 * same id across launches while the app's data remains.
 */
package com.obroria.cloudphone.rtc

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.text.TextUtils
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Arrays
import java.util.Locale
import java.util.UUID
import kotlin.jvm.JvmStatic

object RtcConstant {
    private val TAG = "RtcConstant"

    const val max_retry_times = 3

    const val multi_screen_count = 3

    const val server_stable_https_url = "https://signal.cloudgame.example:8001"

    const val city_id = "cn-wlcb"

    val DEVICE_BRAND_OPPO = 1
    val DEVICE_BRAND_HUAWEI = 2
    val DEVICE_BRAND_VIVO = 3
    val DEVICE_BRAND_REDMI = 3


    /**
     * Matches a substring of the trimmed, uppercased Build.BRAND, checking HUAWEI, OPPO, VIVO and
     * then REDMI. For example, " Huawei " becomes "HUAWEI" and returns DEVICE_BRAND_HUAWEI, while
     * any unmatched brand returns 0.
     */
    @JvmStatic
    fun getDeviceBrand(): Int {
        var brand = Build.BRAND
        brand = brand.trim { it <= ' ' }.uppercase(Locale.getDefault())
        Log.e(TAG, "getDeviceBrand:$brand")
        if (brand.contains("HUAWEI")) {
            Log.d("device brand", "HUAWEI")
            return DEVICE_BRAND_HUAWEI
        }
        if (brand.contains("OPPO")) {
            Log.d("device brand", "OPPO")
            return DEVICE_BRAND_OPPO
        }
        if (brand.contains("VIVO")) {
            Log.d("device brand", "VIVO")
            return DEVICE_BRAND_VIVO
        }
        if (brand.contains("REDMI")) {
            Log.d("device brand", "REDMI")
            return DEVICE_BRAND_REDMI
        }
        return 0
    }

    /**
     * Shared cache of the id, but getUUID re-reads preferences on every call and overwrites it.
     */
    private var uuid: String? = null

    /**
     * Prepends "aid" to the persisted UUID, giving "aid" followed by the 36-character UUID text.
     */
    @JvmStatic
    fun getPhoneSign(context: Context): String {
        return "aid" + getUUID(context);
    }

    /**
     * When nothing is stored yet, TextUtils.isEmpty is true, so a random UUID is created and saved
     * with apply(), which writes asynchronously. Later calls read that same string back.
     */
    @JvmStatic
    fun getUUID(context: Context): String? {
        val preferences: SharedPreferences? = context.getSharedPreferences(
            "uuid", Context.MODE_PRIVATE
        )
        if (preferences != null) {
            uuid = preferences.getString("uuid", "")
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            preferences!!.edit().putString("uuid", uuid).apply()
        }
        return uuid
    }

    /**
     * Runs a shell command and only logs each output line, and an IOException is printed and
     * ignored. The return value always comes from Build.SUPPORTED_ABIS, formatted like
     * "[arm64-v8a, armeabi-v7a]", whether or not the command ran.
     */
    @JvmStatic
    fun getCpuAbi(): String? {
        try {
            val process = Runtime.getRuntime().exec("adb shell ps")
            val `in` = InputStreamReader(process.inputStream)
            val reader = BufferedReader(`in`)
            var str: String? = null
            while ((reader.readLine().also { str = it }) != null) {
                Log.i("getCpuAbi :", str!!)
            }
            reader.close()
            process.destroy()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        Log.e(TAG, "cpuabis: " + Arrays.toString(Build.SUPPORTED_ABIS))
        return Arrays.toString(Build.SUPPORTED_ABIS)
    }

    /**
     * MD5 gives 16 bytes, so the result is always 32 hex characters, uppercased with the default
     * locale. Any failure to get the digest is rethrown as an unchecked exception.
     */
    @JvmStatic
    fun getMD5Value(value: String): String {
        val md5: MessageDigest
        return try {
            md5 = MessageDigest.getInstance("MD5")
            val bytes = md5.digest(value.toByteArray())
            // Signum 1 keeps the value positive; leading zeros are padded to the full 32 characters.
            val result = String.format("%032x", BigInteger(1, bytes))
            result.uppercase(Locale.getDefault())
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Looks up the platform's navigation_bar_height dimension by name in the "android" package and
     * returns it in pixels for the current display.
     */
    @JvmStatic
    fun getNavigationBarHeight(activity: Activity): Int {
        val resourceId =
            activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        val height = activity.resources.getDimensionPixelSize(resourceId)
        Log.e(TAG, "getNavigationBarHeight: $height")
        return height
    }

    /**
     * Returns null in any of these cases: the context is null, the key is null or empty, the
     * package isn't found, the manifest has no meta-data bundle, or the key is absent.
     */
    @JvmStatic
    fun getAppMetaData(ctx: Context?, key: String?): String? {
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null
        }
        var resultData: String? = null
        try {
            val packageManager: PackageManager? = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo = packageManager.getApplicationInfo(
                    ctx.packageName,
                    PackageManager.GET_META_DATA
                )
                if (applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return resultData
    }

    /**
     * True as soon as any network known to the connectivity service is CONNECTED, even if it is
     * not the active one.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfos = cm.allNetworkInfo
        if (netInfos != null && netInfos.size > 0) {
            for (i in netInfos.indices) {
                if (netInfos[i].state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Looks only at the active network, so it returns false when none is active or the active one
     * is Wi-Fi or another non-mobile type.
     */
    @JvmStatic
    fun isMobileConnected(context: Context): Boolean {
        val connectivity = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val activeNetInfo = connectivity.activeNetworkInfo
        return activeNetInfo != null && activeNetInfo
            .type == ConnectivityManager.TYPE_MOBILE
    }

    const val uPhoneAppApi_url = "https://api.cloudhost.example/"

    const val RESOLUTION_WIDE_STANDARD  = 0    // 宽屏标清
    const val RESOLUTION_STANDARD       = 1    // 标清
    const val RESOLUTION_HIGH           = 2    // 高清
    const val RESOLUTION_WIDE_HIGH      = 3    // 宽屏高清(2.0)
    const val RESOLUTION_ULTRA          = 5    // 幻彩视频
    const val RESOLUTION_WIDE_ULTRA     = 6    // 宽屏幻彩视频

    const val TARGET_FRAMERATE      = 30
    const val turnServer = "turn:turn.cloudgame.example:3478"
    const val turnServerAccount = "YOUR_TURN_ACCOUNT"
    const val turnServerPassword = "YOUR_TURN_PASSWORD"
    const val WIDE_ASPECT = 2f
    const val NARROW_ASPECT = 1.777778f

    const val uphone_bucket_name = "uphone-agent"
    const val webview_h5_url = "https://www.cloudgame.example/cloudgame/mobile/index.html#/"
    /**
     * Ends in an "id=" query parameter, so a game id is appended directly.
     */
    const val multi_wx_share_prefix = "https://www.cloudgame.example/cloudgame/mobile/#/platforms/h5/gameview/gameview?id="

}
