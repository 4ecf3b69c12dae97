/*
 * Links and unlinks WeChat and QQ accounts for the signed-in user, and mirrors each server result
 * into the locally cached login info. Each public method takes the same path: a coroutine on the
 * IO dispatcher calls LoginRepository, then passes the NetResult to launchUI, whose block branches
 * on Success or Failure. On success, the cached user info from UserLoginManager is read, edited
 * and written back before bindLiveData is notified and a toast is shown. On failure, only the
 * server's message is toasted.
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

class AccountBindViewModel : BaseViewModel() {

    /**
     * Set to true after any successful bind or unbind, so observers learn only that the linkage
     * changed and must reread UserLoginManager for the current state. Failures post nothing.
     */
    val bindLiveData = MutableLiveData<Boolean>()

    fun bindWechat(wechatCode: String) {
        // The repository call runs off the main thread, and the job belongs to viewModelScope, so
        // it is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().bindWechatParty(wechatCode)
            launchUI(result) {
                when (result) {
                    is NetResult.Success -> {
                        // If no login info is cached, the ?. calls skip both fields and null is
                        // still handed to setUserLoginInfo.
                        val userInfo = UserLoginManager.getUserLoginInfo()
                        userInfo?.wechatId = wechatCode
                        userInfo?.bindWechat = true
                        // Writing back before posting keeps the cache current by the time
                        // observers of bindLiveData react.
                        UserLoginManager.setUserLoginInfo(userInfo)
                        bindLiveData.postValue(true)
                        ToastUtils.showToast(R.string.login_bind_success)
                    }
                    is NetResult.Failure -> {
                        ToastUtils.showToast(result.data.msg)
                    }
                }
            }
        }
    }

    fun unbindWechat() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().unbindWechatParty()
            launchUI(result) {
                when (result) {
                    is NetResult.Success -> {
                        val userInfo = UserLoginManager.getUserLoginInfo()
                        // Unbinding resets the stored id to an empty string rather than null,
                        // along with clearing the flag.
                        userInfo?.wechatId = ""
                        userInfo?.bindWechat = false
                        UserLoginManager.setUserLoginInfo(userInfo)
                        // Also true, as in bindWechat, so the value alone does not say whether an
                        // account is now bound.
                        bindLiveData.postValue(true)
                        ToastUtils.showToast(R.string.login_unbind_success)
                    }
                    is NetResult.Failure -> {
                        ToastUtils.showToast(result.data.msg)
                    }
                }
            }
        }
    }

    fun bindQq(qqCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().bindQqParty(qqCode)
            launchUI(result) {
                when (result) {
                    is NetResult.Success -> {
                        val userInfo = UserLoginManager.getUserLoginInfo()
                        // The qqCode argument becomes the cached qqId once the server accepts it,
                        // as with wechatId above.
                        userInfo?.qqId = qqCode
                        userInfo?.bindQq = true
                        UserLoginManager.setUserLoginInfo(userInfo)
                        bindLiveData.postValue(true)
                        ToastUtils.showToast(R.string.login_bind_success)
                    }
                    is NetResult.Failure -> {
                        ToastUtils.showToast(result.data.msg)
                    }
                }
            }
        }
    }

    fun unbindQq() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().unbindQqParty()
            launchUI(result) {
                when (result) {
                    is NetResult.Success -> {
                        val userInfo = UserLoginManager.getUserLoginInfo()
                        // Mirrors unbindWechat: the QQ id and flag are cleared only after the
                        // server reports success.
                        userInfo?.qqId = ""
                        userInfo?.bindQq = false
                        UserLoginManager.setUserLoginInfo(userInfo)
                        bindLiveData.postValue(true)
                        ToastUtils.showToast(R.string.login_unbind_success)
                    }
                    is NetResult.Failure -> {
                        ToastUtils.showToast(result.data.msg)
                    }
                }
            }
        }
    }
}
