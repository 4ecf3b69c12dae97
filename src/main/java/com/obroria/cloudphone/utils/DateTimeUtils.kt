package com.obroria.cloudphone.utils

import java.text.SimpleDateFormat
import java.util.Date

object DateTimeUtils {

    fun stampToTimeHHmm(stamp: Long): String {
        // The stamp is a duration in milliseconds; hours do not wrap at a day.
        return "${stamp / (60 * 60 * 1000)}小时${stamp / (60 * 1000) % 60}分钟"
    }

    @JvmStatic
    fun stampToDateYYYYMMDD(stamp: Long): String {
        // The stamp is in seconds, so it is multiplied by 1000 for Date.
        return SimpleDateFormat("yyyy-MM-dd").format(Date(stamp * 1000))
    }

    fun stampToddHH(stamp: Long): String {
        // The stamp is a duration in seconds, e.g. 90061 gives 1天1小时1分; leftover seconds are
        // dropped.
        val day = stamp / (60 * 60 * 24)
        val hour = (stamp - day * 60 * 60 * 24) / (60 * 60)
        val minute = (stamp - day * 60 * 60 * 24 - hour * 60 * 60) / 60
        return day.toString() + "天" + hour + "小时" + minute + "分"
    }

}
