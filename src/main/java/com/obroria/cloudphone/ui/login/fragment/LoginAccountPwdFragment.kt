/*
 * Account-and-password login page. The login button checks the fields in turn, shows a loading
 * dialog and passes the trimmed account and password to the view model. Each result on
 * loginLiveData closes that dialog, and a true result opens the main screen.
 */
package com.obroria.cloudphone.ui.login.fragment

import android.text.TextUtils
import com.selvalio.core.ext.observe
import com.selvalio.core.mvvm.BaseFragment
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.FragmentLoginAccountPwdBinding
import com.obroria.cloudphone.ui.home.activity.MainActivity
import com.obroria.cloudphone.ui.login.manager.LoginMethod
import com.obroria.cloudphone.ui.login.vm.LoginAccountViewModel
import com.obroria.cloudphone.utils.loading.LoadingUtils

/**
 * 账号密码登录
 */
class LoginAccountPwdFragment :
    BaseFragment<LoginAccountViewModel, FragmentLoginAccountPwdBinding>() {

    override fun liveDataObserver() {
        // The loading shown in login is dismissed for every result, so a failed login also clears
        // it; only true navigates.
        observe(mViewModel.loginLiveData) {
            LoadingUtils.dismissLoading(this)
            if (it) {
                toMainActivity()
            }
        }
    }

    override fun init() {
        mViewBinding.apply {
            LoginMethod.setAgreementText(cbAgreement)
            stvLoginBtn.setOnClickListener {
                if (TextUtils.isEmpty(edtAccount.text)) {
                    ToastUtils.showToast(R.string.login_account_format_toast)
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(edtPassword.text)) {
                    ToastUtils.showToast(R.string.login_password_no_toast)
                    return@setOnClickListener
                }
                // The length is taken before trimming, so surrounding spaces count toward the 6 to
                // 16 range. For example, a 5-character password shows the digits toast, while 16
                // characters passes.
                if (edtPassword.length() in 6..16) {
                    if (cbAgreement.isChecked) {
                        login()
                    } else {
                        ToastUtils.showToast(R.string.login_agreement_toast)
                    }
                } else {
                    ToastUtils.showToast(R.string.login_password_digits_toast)
                }
            }
        }

    }

    private fun login() {
        LoadingUtils.showLoading(this)
        mViewModel.login(
            mViewBinding.edtAccount.text.toString().trim(),
            mViewBinding.edtPassword.text.toString().trim()
        )
    }

    private fun toMainActivity() {
        MainActivity.show(requireContext())
        // Finishes the hosting LoginActivity so that Back does not return to the login screen.
        requireActivity().finish()
    }
}
