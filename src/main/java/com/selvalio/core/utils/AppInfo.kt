/*
 * Keeps the Application passed to init and one shared Gson, and moves work onto the main thread.
 * init must run before getApplication or application is read. postUI runs the block inline when
 * already on the main thread, so the block may finish before the call returns; postDelayedUI
 * always posts.
 */
package com.selvalio.core.utils

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson

/**
 * 应用信息: 全局 Application、共用的 Gson、主线程投递
 */
object AppInfo {
    private lateinit var app: Application
    private val gson = Gson()

    @JvmStatic
    fun init(application: Application) {
        app = application
    }

    @JvmStatic
    fun getApplication(): Application = app

    /** 与 getApplication() 相同, 供属性写法调用 */
    val application: Application
        @JvmName("application") get() = app

    @JvmStatic
    fun getGson(): Gson = gson

    /**
     * 在主线程执行; 已在主线程时直接执行
     */
    @JvmStatic
    fun postUI(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    @JvmStatic
    fun postDelayedUI(delayMs: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, delayMs)
    }
}
