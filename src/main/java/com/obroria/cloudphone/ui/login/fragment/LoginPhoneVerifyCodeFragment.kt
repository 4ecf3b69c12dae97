/*
 * Phone-number and verification-code login page with two buttons that run the same number checks.
 * The get-code button asks the view model to send a code and starts a countdown on itself. The
 * login button also requires the agreement box, then shows loading and passes the number and code
 * to the view model. Each loginLiveData result closes the loading, and a true result moves to the
 * main screen.
 */
package com.obroria.cloudphone.ui.login.fragment

import android.text.TextUtils
import com.selvalio.core.ext.observe
import com.selvalio.core.mvvm.BaseFragment
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.FragmentLoginCodeBinding
import com.obroria.cloudphone.ui.home.activity.MainActivity
import com.obroria.cloudphone.ui.login.manager.LoginMethod
import com.obroria.cloudphone.ui.login.vm.LoginPhoneCodeViewModel
import com.obroria.cloudphone.utils.RegularUtils
import com.obroria.cloudphone.utils.loading.LoadingUtils

class LoginPhoneVerifyCodeFragment :
    BaseFragment<LoginPhoneCodeViewModel, FragmentLoginCodeBinding>() {

    override fun liveDataObserver() {
        observe(mViewModel.loginLiveData) {
            // This runs for every result, so a failed login does not leave the dialog showing;
            // only true navigates.
            LoadingUtils.dismissLoading(this)
            if (it) {
                toMainActivity()
            }
        }
    }

    override fun init() {
        mViewBinding.apply {
            stvGetCode.setOnClickListener {
                // 手机号码正则校验
                if (TextUtils.isEmpty(edtAccount.text)) {
                    ToastUtils.showToast(R.string.login_phone_no_toast)
                    return@setOnClickListener
                }
                // The format check runs on the untrimmed text, but the value sent to the view
                // model is trimmed.
                if (!RegularUtils.isPhone(edtAccount.text.toString())) {
                    ToastUtils.showToast(R.string.login_phone_format_toast)
                    return@setOnClickListener
                }
                sendVerificationCode()
            }
            LoginMethod.setAgreementText(cbAgreement)
            stvLogin.setOnClickListener {
                // 手机号码正则校验
                if (TextUtils.isEmpty(edtAccount.text)) {
                    ToastUtils.showToast(R.string.login_phone_no_toast)
                    return@setOnClickListener
                }
                if (!RegularUtils.isPhone(edtAccount.text.toString())) {
                    ToastUtils.showToast(R.string.login_phone_format_toast)
                    return@setOnClickListener
                }
                // 是否勾选用户服务协议
                if (!cbAgreement.isChecked) {
                    ToastUtils.showToast(R.string.login_agreement_toast)
                    return@setOnClickListener
                }
                login()
            }
        }

    }

    private fun login() {
        LoadingUtils.showLoading(this)
        mViewModel.login(
            mViewBinding.edtAccount.text.toString().trim(),
            mViewBinding.edtCode.text.toString().trim()
        )
    }

    private fun toMainActivity() {
        MainActivity.show(requireContext())
        // Finishes LoginActivity, which holds this page, so Back cannot return to login.
        requireActivity().finish()
    }

    private fun sendVerificationCode() {
        mViewBinding.apply {
            mViewModel.sendVerificationCode(edtAccount.text.toString().trim())
            // The countdown starts right after the request call, without waiting for any result
            // from the view model.
            LoginMethod.setCountDownTimer(stvGetCode)
        }
    }
}
