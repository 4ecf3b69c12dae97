/*
 * Gives view models a log tag from the class name, an optional no-op init hook that takes a
 * Bundle, and a verbose log line when cleared.
 */
package com.selvalio.core.mvvm

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel

@Suppress("UNUS")
abstract class BaseViewModel : ViewModel() {

    protected fun TAG(): String {
        return this::class.simpleName ?: "BaseViewModel"
    }

    open fun init(arguments:Bundle?) {}

    override fun onCleared() {
        Log.v("BaseViewModel",this.javaClass.name + this + " onCleared()")
        super.onCleared()
    }
}
