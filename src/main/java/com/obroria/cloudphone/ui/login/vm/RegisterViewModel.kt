/*
 * Drives phone registration in two steps. sendVerificationCode asks the server for a code and only
 * reports the outcome as a toast. register submits the phone, code and password, and on success
 * stores the returned token and posts true to registerLiveData. Both calls run the repository
 * request on the IO dispatcher and handle the NetResult inside launchUI, and the code from the
 * first call is expected as the verificationCode argument of the second.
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
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RegisterViewModel : BaseViewModel() {

    /**
     * Only true is ever posted here; a failed registration is signalled solely by a toast of the
     * server message.
     */
    val registerLiveData = MutableLiveData<Boolean>()

    fun sendVerificationCode(phoneNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = LoginRepository.getInstance().sendVerificationCode(phoneNumber)
            launchUI(response) {
                when (response) {
                    is NetResult.Success -> {
                        ToastUtils.showToast(R.string.login_sent_code)
                    }

                    is NetResult.Failure -> {
                        ToastUtils.showToast(response.data.msg)
                    }
                }
            }
        }
    }

    fun register(phoneNumber: String, verificationCode: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = LoginRepository.getInstance().register(phoneNumber, verificationCode, password)
            launchUI(response) {
                when (response) {
                    is NetResult.Success -> {
                        ToastUtils.showToast(R.string.login_register_success)
                        UserLoginManager.setToken(response.data.token)
                        registerLiveData.postValue(true)
                    }

                    is NetResult.Failure -> {
                        ToastUtils.showToast(response.data.msg)
                    }
                }
            }
        }
    }

}
