/*
 * Starts activities by class or class name and prints any lookup or launch error instead of
 * throwing. The phone-detail route asks PreviewRtcManager to disconnect that phone's preview, and
 * in the callback it passes, posts a 500 ms delayed UI task that opens the detail screen with the
 * camera and microphone flags set.
 */
package com.obroria.cloudphone.utils

import android.content.Context
import android.content.Intent
import com.selvalio.core.utils.AppInfo
import com.obroria.cloudphone.rtc.PreviewRtcManager
import com.obroria.cloudphone.ui.call.activity.PhoneDetailActivity

object RouterUtils {

    fun startDebugSettingActivity(context: Context) {
        try {
            val clazz = Class.forName("com.wm.devtools.DebugSettingActivity")
            context.startActivity(Intent(context, clazz))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startActivity(context: Context, className: String?) {
        try {
            // Class.forName throws for a missing or null name; the catch turns that into a printed
            // stack trace.
            val clazz = Class.forName(className)
            context.startActivity(Intent(context, clazz))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startPhoneDetailActivity(context: Context, phoneId: String) {

        //关闭预览，并打开新的预览
        PreviewRtcManager.getInstance().disconnect(phoneId) {
            AppInfo.postDelayedUI(500L) {
                val intent = Intent(context, PhoneDetailActivity::class.java)
                intent.putExtra("PHONE_ID", phoneId)
                intent.putExtra("NEED_CAMERA", true)
                intent.putExtra("NEED_MIC", true)
                context.startActivity(intent)
            }

        }
    }

}
