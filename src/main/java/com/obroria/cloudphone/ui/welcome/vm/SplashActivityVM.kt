package com.obroria.cloudphone.ui.welcome.vm

import com.selvalio.core.mvvm.BaseViewModel
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.repository.LoginRepository
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivityVM : BaseViewModel() {

    /**
     * Refreshes the token on the IO dispatcher and handles the result on the main thread. Success
     * stores the new token through UserLoginManager; failure only shows the server message and
     * keeps the old token. Not in viewModelScope: the splash finishes right after asking, and its
     * ViewModel is cleared with it.
     */
    fun refreshToken() {
        CoroutineScope(Dispatchers.IO).launch {
            val result = LoginRepository.getInstance().refreshToken()
            launch(Dispatchers.Main) {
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
