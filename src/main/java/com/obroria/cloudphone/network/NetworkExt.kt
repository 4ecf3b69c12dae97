/*
 * Runs a callback on the main thread inside viewModelScope, which cancels it when the view model
 * clears.
 */
package com.obroria.cloudphone.network

import androidx.lifecycle.viewModelScope

import com.selvalio.core.mvvm.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun <R> BaseViewModel.launchUI(r: R?, result: (R) -> Unit) {
    // Null input launches nothing.
    if (r != null) {
        viewModelScope.launch(Dispatchers.Main) {
            result(r)
        }
    }
}

fun BaseViewModel.launchUI(result: () -> Unit) {
    viewModelScope.launch(Dispatchers.Main) {
        result()
    }
}
