/*
 * Links a phone number to a WeChat or QQ login. init takes both open ids from the arguments and
 * defaults a missing one to an empty string, and bindPhoneNumber sends both with the phone and
 * code. Each request runs on the IO dispatcher. Its NetResult then goes to launchUI with a block
 * that handles Success and Failure.
 */
package com.obroria.cloudphone.ui.login.vm

import android.os.Bundle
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

class BindPhoneViewModel : BaseViewModel() {

    /**
     * Gets true only after a successful bind; a failed bind shows a toast and posts nothing.
     */
    val bindPhoneLiveData = MutableLiveData<Boolean>()

    var wechatOpenId: String = ""
    var qqOpenId: String = ""

    override fun init(arguments: Bundle?) {
        super.init(arguments)
        // Both ids are sent on every bind, so the one not supplied goes as an empty string.
        wechatOpenId = arguments?.getString("wechat_open_id") ?: ""
        qqOpenId = arguments?.getString("qq_open_id") ?: ""
    }

    fun sendVerificationCode(phoneNumber: String) {
        this.viewModelScope.launch(Dispatchers.IO) {
            val result = LoginRepository.getInstance().sendVerificationCode(phoneNumber)
            this@BindPhoneViewModel.launchUI(result) {
                if (result is NetResult.Success) {
                    // A success only confirms the send with a toast; no state changes here.
                    ToastUtils.showToast(R.string.login_sent_code)
                } else if (result is NetResult.Failure) {
                    ToastUtils.showToast(result.data.msg)
                }
            }
        }
    }

    fun bindPhoneNumber(phoneNumber: String, verificationCode: String) {
        this.viewModelScope.launch(Dispatchers.IO) {
            val loginResult = LoginRepository.getInstance().bindPhoneNumber(wechatOpenId, qqOpenId, phoneNumber, verificationCode)
            this@BindPhoneViewModel.launchUI(loginResult) {
                if (loginResult is NetResult.Success) {
                    // The returned token is stored before observers learn of the bind.
                    UserLoginManager.setToken(loginResult.data.token)
                    bindPhoneLiveData.postValue(true)
                } else if (loginResult is NetResult.Failure) {
                    ToastUtils.showToast(loginResult.data.msg)
                }
            }
        }
    }
}
