/*
 * Wraps an MMKV instance behind a SharedPreferences-like API. initMMKV must run before either
 * factory, which wrap a named store or the default one. Reads return the given default when a key
 * is missing. The Editor's put methods write to MMKV as each is called and return the editor for
 * chaining.
 */
package com.selvalio.core.utils

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * 基于 MMKV 的键值存储, 按名称分文件
 */
class UCloudSharedPreferences private constructor(private val mmkv: MMKV) {

    companion object {
        @JvmStatic
        fun initMMKV(context: Context) {
            MMKV.initialize(context)
        }

        @JvmStatic
        fun getSharedPreferences(name: String) = UCloudSharedPreferences(MMKV.mmkvWithID(name))

        @JvmStatic
        fun getDefaultSharedPreferences() = UCloudSharedPreferences(MMKV.defaultMMKV())
    }

    fun getString(key: String, defValue: String?): String? = mmkv.decodeString(key, defValue)

    fun getBoolean(key: String, defValue: Boolean): Boolean = mmkv.decodeBool(key, defValue)

    fun getLong(key: String, defValue: Long): Long = mmkv.decodeLong(key, defValue)

    fun edit() = Editor()

    /**
     * MMKV writes at once; apply() is kept for the SharedPreferences call form.
     */
    inner class Editor {
        fun putString(key: String, value: String?) = apply { mmkv.encode(key, value) }

        fun putBoolean(key: String, value: Boolean) = apply { mmkv.encode(key, value) }

        fun putLong(key: String, value: Long) = apply { mmkv.encode(key, value) }

        fun apply() {}
    }
}
