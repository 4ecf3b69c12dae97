/*
 * Loads the signed-in user's profile and hands it to UserLoginManager. The request runs in
 * viewModelScope and its result is handled inside launchUI. A Success stores the data and posts
 * true to userInfoLiveData, while a Failure only shows its message as a toast, so observers never
 * receive false.
 */
package com.obroria.cloudphone.ui.home.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.selvalio.core.mvvm.BaseViewModel
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.network.launchUI
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import kotlinx.coroutines.launch

class MainViewModel : BaseViewModel() {
    val userInfoLiveData = MutableLiveData<Boolean>()

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        viewModelScope.launch {
            val resultData = LoginRepository.getInstance().userInfo()
            launchUI(resultData) {
                if (resultData is NetResult.Success) {
                    UserLoginManager.setUserLoginInfo(resultData.data)
                    userInfoLiveData.postValue(true)
                } else if (resultData is NetResult.Failure) {
                    ToastUtils.showToast(resultData.data.msg)
                }
            }
        }
    }

}
