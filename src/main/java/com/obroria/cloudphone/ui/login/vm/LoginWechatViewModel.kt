/*
 * Exchanges a WeChat or QQ authorization code for a session token through LoginRepository on the
 * IO dispatcher, then handles the NetResult inside launchUI. A success stores the token with
 * UserLoginManager and posts true to loginLiveData. A failure with code 16 posts the account id to
 * the matching bind-phone LiveData so the screen can start phone binding, and any other failure
 * shows the server message as a toast. Both login methods share loginLiveData but have separate
 * bind-phone streams.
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

class LoginWechatViewModel : BaseViewModel() {

    /**
     * Only true is ever posted here, and failures never reset it, so observers never see false
     * from this stream.
     */
    val loginLiveData = MutableLiveData<Boolean>()
    val wechatBindPhoneLiveData = MutableLiveData<String?>()
    val qqBindPhoneLiveData = MutableLiveData<String?>()

    fun wechatLogin(wechatCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = LoginRepository.getInstance().loginWechat(wechatCode)
            launchUI(response) {
                when (response) {
                    is NetResult.Success -> {
                        // The token is stored before the success is posted, so an observer
                        // reacting to true runs after setToken has returned.
                        UserLoginManager.setToken(response.data.token)
                        loginLiveData.postValue(true)
                    }

                    is NetResult.Failure -> {
                        if (response.data.code == 16) { // 该微信号未绑定过手机号
                            wechatBindPhoneLiveData.postValue(response.data.wechatId)
                        } else {
                            ToastUtils.showToast(response.data.msg)
                        }
                    }
                }
            }
        }

    }

    fun qqLogin(qqCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = LoginRepository.getInstance().loginQq(qqCode)
            launchUI(response) {
                when (response) {
                    is NetResult.Success -> {
                        UserLoginManager.setToken(response.data.token)
                        loginLiveData.postValue(true)
                    }

                    is NetResult.Failure -> {
                        if (response.data.code == 16) { // 该qq号未绑定过手机号
                            qqBindPhoneLiveData.postValue(response.data.qqId)
                        } else {
                            ToastUtils.showToast(response.data.msg)
                        }
                    }
                }
            }
        }
    }

}
