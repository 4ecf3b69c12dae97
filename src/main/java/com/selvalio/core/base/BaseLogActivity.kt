/*
 * Logs the six lifecycle callbacks overridden here at debug level, tagged with the runtime
 * subclass's simple name, so activities extending it trace their lifecycle without code of their
 * own. Each log comes after the super call, so it records a callback whose base work has
 * completed.
 */
package com.selvalio.core.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.selvalio.core.ext.logD

/**
 * 记录生命周期日志的基类 Activity
 */
open class BaseLogActivity : AppCompatActivity() {
    private val tag: String = javaClass.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        "onCreate".logD(tag)
    }

    override fun onStart() {
        super.onStart()
        "onStart".logD(tag)
    }

    override fun onResume() {
        super.onResume()
        "onResume".logD(tag)
    }

    override fun onPause() {
        super.onPause()
        "onPause".logD(tag)
    }

    override fun onStop() {
        super.onStop()
        "onStop".logD(tag)
    }

    override fun onDestroy() {
        super.onDestroy()
        "onDestroy".logD(tag)
    }
}
