/*
 * Persists values in the default shared preferences, with every key passed through wrapKey so a
 * logged-in user's entries get a per-user key. putString and getString hold raw text, while put
 * serializes an object to JSON and get parses it back into the requested class.
 */
package com.obroria.cloudphone.utils.store

import com.selvalio.core.utils.UCloudSharedPreferences
import com.obroria.cloudphone.ui.login.manager.UserLoginManager

import io.github.json.JsonUtils

object Store {
    private val SP = UCloudSharedPreferences.getDefaultSharedPreferences()

    fun getSP(): UCloudSharedPreferences {
        return SP
    }

    fun putString(key: String, value: String) {
        SP.edit().putString(wrapKey(key), value).apply()
    }

    fun getString(key: String, defaultValue: String): String? {
        return SP.getString(wrapKey(key), defaultValue)
    }

    fun <T> put(key: String, value: T) {
        when (value) {
            is Char -> TODO("The element must be a compound object type and cannot be " + "char")
            is Byte -> TODO("The element must be a compound object type and cannot be " + "byte")
            is Short -> TODO("The element must be a compound object type and cannot be " + "short")
            is Int -> TODO("The element must be a compound object type and cannot be " + "int")
            is Long -> TODO("The element must be a compound object type and cannot be " + "long")
            is Float -> TODO("The element must be a compound object type and cannot be " + "float")
            is Double -> TODO("The element must be a compound object type and cannot be " + "double")
            is String -> TODO("The element must be a compound object type and cannot be " + "String")
            else -> {
                val jsonStr = JsonUtils.toJsonString(value)
                SP.edit().putString(wrapKey(key), jsonStr).apply()
            }
        }
    }

    inline fun <reified T : Any> get(key: String, type: T): T? {
        // A missing key yields the text "[]", which is handed to the parser as is.
        val json = getSP().getString(wrapKey(key), "[]")
        return JsonUtils.parseObject(json, T::class.java)
    }

    // Keys are scoped to the logged-in user so each account keeps its own values
    fun wrapKey(key: String): String {
        // For key "token" and user id 42 this gives "token_42"; values saved while logged out sit
        // under the bare key and are not read back after login.
        return if (UserLoginManager.isLogin()) {
            key + "_" + UserLoginManager.getUserId()
        } else {
            key
        }
    }
}
