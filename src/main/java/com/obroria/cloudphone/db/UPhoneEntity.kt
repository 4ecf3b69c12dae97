/*
 * Room row and Gson model for one cloud phone: the JSON keys map onto columns, and helper methods
 * turn codes and the expiry timestamp into display text. expireTime is in seconds, since both
 * expiry helpers multiply it by 1000 before comparing it with the current millisecond clock.
 */
package com.obroria.cloudphone.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "uphone")
data class UPhoneEntity(
    @PrimaryKey
    @SerializedName(value = "Id")
    var id: String = "",
    @SerializedName(value = "Name")
    var name: String = "",
    @SerializedName(value = "IpRegion")
    var region: String = "",
    @SerializedName(value = "CreateTime")
    var createTime: Long = 0L,
    @SerializedName(value = "ExpireTime")
    var expireTime: Long = 0L,
    @SerializedName(value = "ProductId")
    var productId: String = "",
    @SerializedName(value = "Provider")
    var provider: String = "",
    @SerializedName(value = "OutId")
    var pid: String = "",
    @SerializedName(value = "State")
    var state: String = "",
    @SerializedName(value = "GroupId")
    var groupId : String =  "",
    @SerializedName(value = "GroupName")
    var grouped : String = "默认分组",
    @SerializedName(value = "IP")
    var ip : String = ""
) {
    /**
     * Equality covers only id, pid, name, createTime and expireTime; a change in region, state,
     * group or ip does not make two entities unequal.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(javaClass != other?.javaClass) return false

        other as UPhoneEntity

        if(id != other.id) return false
        if(pid != other.pid) return false
        if(name != other.name) return false
        if(createTime != other.createTime) return false
        if(expireTime != other.expireTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only id and name, both part of equals, so equal entities always share a hash.
        return this.id.hashCode() * 31 + this.name.hashCode()
    }

    fun getProductName() : String {
        // An unknown product id falls back to the raw id.
        return when(productId) {
            "matrix" -> "矩阵版"
            "universal" -> "通用版"
            "live" -> "直播版"
            else -> productId
        }
    }

    fun getLocation(): String {
        // A region code outside this table is returned unchanged.
        return when (region) {
            "jpn-tky" -> "东京"
            "ge-fra" -> "法兰克福"
            "ph-mnl" -> "马尼拉"
            "th-bkk" -> "曼谷"
            "vn-dyn" -> "越南"
            "vn-sng" -> "胡志明"
            "hk" -> "香港"
            "sg" -> "新加坡"
            "cn-gd" -> "广州"
            "tw-tp" -> "台北"
            "us-ca" -> "洛杉矶"
            "us-ws" -> "华盛顿"
            "idn-jakarta" -> "雅加达"
            "uk-london" -> "伦敦"
            "sg-malaysia" -> "马来西亚"
            "kr-seoul" -> "首尔"
            "uae-dubai" -> "迪拜"
            "bra-saopaulo" -> "圣保罗"
            "afr-nigeria" -> "尼日利亚"
            else -> region
        }
    }

    fun isMoreThan7Days():Boolean{
        // Integer division truncates, so 7 days minus one second gives 6 days and returns false;
        // an expired entry gives a negative count and also returns false.
        val difference = expireTime * 1000 - System.currentTimeMillis()
        val seconds = difference / 1000
        val days = seconds / 86400
        if (days >= 7) {
            return true
        }
        return false
    }

    fun getRemainingTime(): String {
        val difference = expireTime * 1000 - System.currentTimeMillis()
        val seconds = difference / 1000
        // Example: 90061 seconds left is 1 day, 1 hour and 1 minute, and yields 1天1小时, because
        // minutes are dropped once a whole day remains. With under one minute left the result is
        // an empty string, and with no time left it is ---.
        if(seconds > 0L){
            val days = seconds / 86400
            val hours = (seconds - days * 86400) / 3600
            val minutes = (seconds - days * 86400 - hours * 3600) / 60
            var result = ""
            if (days >= 1) {
                result = "$days"
                result += "天"
                if (hours > 0) {
                    result = "$result$hours"
                    result += "小时"
                }
            } else {
                if (hours > 0) {
                    result = "$hours"
                    result += "小时"
                }
                if (minutes > 0) {
                    result = "$result$minutes"
                    result += "分"
                }
            }

            return result
        }
        return "---"
    }

    override fun toString(): String {
        return "UPhoneEntity(id=$id, name=$name, region=$region, createTime=$createTime, expireTime=$expireTime, productId=$productId, provider=$provider, pid=$pid, state=$state, groupId=$groupId, grouped=$grouped, ip=$ip)"
    }
}
