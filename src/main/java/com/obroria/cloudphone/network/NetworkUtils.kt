/*
 * Each call returns a new empty mutable HashMap, typed to match the Map bodies the API interfaces
 * take.
 */
package com.obroria.cloudphone.network

/**
 * 网络工具类, 构建网络请求参数
 */
object NetworkUtils {

    /**
     * 创建网络请求参数
     */
    fun createParamMap(): MutableMap<String, Any> {
        return HashMap()
    }

    /**
     * 创建值为字符串的网络请求参数
     */
    fun createStringParamMap(): MutableMap<String, String> {
        return HashMap()
    }
}
