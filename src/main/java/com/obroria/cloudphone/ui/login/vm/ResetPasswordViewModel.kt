/*
 * Drives the password-reset screen. Each call runs a LoginRepository request in viewModelScope on
 * the IO dispatcher, then passes the NetResult to launchUI with a block that toasts either a fixed
 * string resource or the failure message. Only a successful reset publishes anything, as true on
 * resetPasswordLiveData; sending a code reports its outcome by toast alone.
 */
package com.obroria.cloudphone.ui.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvalio.core.mvvm.BaseViewModel
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.network.launchUI
import com.obroria.cloudphone.repository.LoginRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResetPasswordViewModel : BaseViewModel() {
    /**
     * Only ever receives true, and only after a successful reset, so observers react to success
     * alone and a failed attempt leaves the current value as it was.
     */
    val resetPasswordLiveData = MutableLiveData<Boolean>()

    fun sendVerificationCode(phoneNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().sendVerificationCode(phoneNumber)
            launchUI(result) {
                when (result) {
                    is NetResult.Success -> {
                        ToastUtils.showToast(R.string.login_sent_code)
                    }
                    is NetResult.Failure -> {
                        // Failure text comes from the server payload in result.data.msg, not from
                        // a local string.
                        ToastUtils.showToast(result.data.msg)
                    }
                }
            }
        }
    }

    fun resetPassword(phoneNumber: String, verificationCode: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().resetPassword(phoneNumber, verificationCode, password)
            launchUI(result) {
                when (result) {
                    is NetResult.Success -> {
                        ToastUtils.showToast(R.string.login_reset_password_success)
                        // postValue is used, which is valid on any thread, so this works whichever
                        // thread launchUI runs its block on.
                        resetPasswordLiveData.postValue(true)
                    }
                    is NetResult.Failure -> {
                        ToastUtils.showToast(result.data.msg)
                    }
                }
            }
        }
    }
}
