/*
 * Lets a String log itself under a tag at a chosen level; with trace set, a new Throwable's stack
 * trace is put before the message to show the call path.
 */
package com.selvalio.core.ext

import android.util.Log

/**
 * Log ext
 *
 * 日志扩展
 *
 * @param TAG
 * @param trace
 */
inline fun String.logV(TAG:String,trace:Boolean=false) { if (trace) Log.v(TAG, "trace = ${Log.getStackTraceString(Throwable())} \n msg = $this") else Log.v(TAG,this) }
/**
 * Being inline, the Throwable is built inside the caller, so the trace begins there.
 */
inline fun String.logD(TAG:String,trace:Boolean=false) { if (trace) Log.d(TAG, "trace = ${Log.getStackTraceString(Throwable())} \n msg = $this") else Log.d(TAG,this) }
inline fun String.logI(TAG:String,trace:Boolean=false) { if (trace) Log.i(TAG, "trace = ${Log.getStackTraceString(Throwable())} \n msg = $this") else Log.i(TAG,this) }
inline fun String.logW(TAG:String,trace:Boolean=false) { if (trace) Log.w(TAG, "trace = ${Log.getStackTraceString(Throwable())} \n msg = $this") else Log.w(TAG,this) }
inline fun String.logE(TAG:String,trace:Boolean=false) { if (trace) Log.e(TAG, "trace = ${Log.getStackTraceString(Throwable())} \n msg = $this") else Log.e(TAG,this) }
