package com.obroria.cloudphone.ui.welcome.vm

import androidx.lifecycle.viewModelScope
import com.selvalio.core.mvvm.BaseViewModel
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.network.launchUI
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivityVM : BaseViewModel() {

    /**
     * Refreshes the token on the IO dispatcher and hands the result to launchUI. Success stores
     * the new token through UserLoginManager; failure only shows the server message and keeps the
     * old token.
     */
    fun refreshToken() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().refreshToken()
            launchUI(result) {
                when (result) {
                    is NetResult.Success -> {
                        UserLoginManager.setToken(result.data.token)
                    }

                    is NetResult.Failure -> {
                        ToastUtils.showToast(result.data.msg)
                    }
                }
            }
        }
    }
}
