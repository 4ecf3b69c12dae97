/*
 * Logs in with phone and password in two chained requests. loginPhone runs on the IO dispatcher.
 * On success its token is stored, then getUserInfo fetches the profile and saves it through
 * UserLoginManager. loginLiveData gets true only when both requests succeed and false when either
 * reports a Failure, which also toasts the server message.
 */
package com.obroria.cloudphone.ui.login.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvalio.core.mvvm.BaseViewModel
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.network.launchUI
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginAccountViewModel : BaseViewModel() {

    /**
     * Observers see false on a Failure from either step, and true only after the profile is saved.
     */
    val loginLiveData = MutableLiveData<Boolean>()

    fun login(phoneNumber: String, password: String) {
        this.viewModelScope.launch(Dispatchers.IO) {
            val loginResult = LoginRepository.getInstance().loginPhone(phoneNumber, password)
            this@LoginAccountViewModel.launchUI(loginResult) {
                if (loginResult is NetResult.Success) {
                    UserLoginManager.setToken(loginResult.data.token)
                    // Success is not posted yet; the user info request decides it.
                    getUserInfo()
                } else if (loginResult is NetResult.Failure) {
                    loginLiveData.postValue(false)
                    ToastUtils.showToast(loginResult.data.msg)
                }
            }
        }
    }

    fun getUserInfo() {
        // Runs on viewModelScope's default dispatcher, not IO, because no dispatcher is given.
        this.viewModelScope.launch {
            val userInfoBean = LoginRepository.getInstance().userInfo()
            this@LoginAccountViewModel.launchUI(userInfoBean) {
                if (userInfoBean is NetResult.Success) {
                    UserLoginManager.setUserLoginInfo(userInfoBean.data)
                    loginLiveData.postValue(true)
                } else if (userInfoBean is NetResult.Failure) {
                    loginLiveData.postValue(false)
                    ToastUtils.showToast(userInfoBean.data.msg)
                }
            }

        }
    }


}
