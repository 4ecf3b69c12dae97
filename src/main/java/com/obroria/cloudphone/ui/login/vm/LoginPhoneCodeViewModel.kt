/*
 * Drives phone-and-code login: it requests a verification code, exchanges the phone number and
 * code for a token, then fetches the user profile and reports the outcome through loginLiveData.
 * Each network call runs in a viewModelScope coroutine, and its result is handled inside a
 * launchUI block that shows toasts. The steps run in order: login saves the token first, then
 * calls getUserInfo.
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

/**
 * 登录界面viewModel
 *
 */
class LoginPhoneCodeViewModel : BaseViewModel() {

    //登录成功LiveData
    val loginLiveData = MutableLiveData<Boolean>()

    /**
     * 获取验证码
     */
    fun sendVerificationCode(phoneNumber: String) {
        // Runs on the IO dispatcher so the repository call stays off the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().sendVerificationCode(phoneNumber)
            launchUI(result) {
                if (result is NetResult.Success) {
                    ToastUtils.showToast(R.string.login_sent_code)
                } else if (result is NetResult.Failure) {
                    // A Failure's message is taken from result.data.msg and shown as the toast
                    // text.
                    ToastUtils.showToast(result.data.msg)
                }
            }
        }
    }

    /**
     * 登录
     */
    fun login(phoneNumber: String, verificationCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().loginCode(phoneNumber, verificationCode)
            launchUI(result) {
                if (result is NetResult.Success) {
                    // A successful login does not post true here; loginLiveData gets true only
                    // after getUserInfo also succeeds.
                    UserLoginManager.setToken(result.data.token)
                    getUserInfo()
                } else if (result is NetResult.Failure) {
                    loginLiveData.postValue(false)
                    ToastUtils.showToast(result.data.msg)
                }
            }
        }
    }

    /**
     * 用户信息
     */
    fun getUserInfo() {
        // Unlike the other two calls, no dispatcher is given, so this starts on viewModelScope's
        // default main dispatcher.
        viewModelScope.launch {
            val result = LoginRepository.getInstance().userInfo()
            launchUI(result) {
                if (result is NetResult.Success) {
                    UserLoginManager.setUserLoginInfo(result.data)
                    loginLiveData.postValue(true)
                } else if (result is NetResult.Failure) {
                    loginLiveData.postValue(false)
                    ToastUtils.showToast(result.data.msg)
                }
            }
        }
    }
}
