/*
 * Stateless helpers shared by the login screens: a navigation flag passed in a Bundle, the
 * agreement text with two links, a mask toggle for the password field, and the 60-second cooldown
 * on the get-code button. navigateWithFinish and isFinish work as a pair through the "finish" key,
 * so the destination must read its arguments with isFinish. The password toggle keeps its state in
 * the ImageView tag. Each countdown is a new CountDownTimer that nothing here keeps a reference
 * to.
 */
package com.obroria.cloudphone.ui.login.manager

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.navigation.NavController

import com.selvalio.core.utils.AppMethod
import com.obroria.cloudphone.R
import com.obroria.cloudphone.utils.StringUtils

object LoginMethod {

    fun navigateWithFinish(navController: NavController, @IdRes action: Int) {
        val bundle = Bundle()
        bundle.putBoolean("finish", true)
        navController.navigate(action, bundle)
    }

    fun isFinish(arguments: Bundle?): Boolean {
        // Missing arguments and a missing key both give false, since getBoolean defaults to false.
        return arguments != null && arguments.getBoolean("finish")
    }

    fun setAgreementText(textView: TextView) {
        val agreement = AppMethod.getString(R.string.login_agreement)
        val link1 = AppMethod.getString(R.string.login_agreement_link_1)
        val link2 = AppMethod.getString(R.string.login_agreement_link_2)
        textView.text = agreement
        StringUtils.setTextViewLink(textView, link1, link1)
        StringUtils.setTextViewLink(textView, link2, link2)
    }

    fun setEdtPassword(ivPassword: ImageView, edtPassword: EditText) {
        // When the tag is true, the next click masks the field and shows the show icon; each click
        // flips the tag.
        ivPassword.tag = true
        ivPassword.setOnClickListener {
            val mask = ivPassword.tag as Boolean
            if (mask) {
                // The selection is saved and restored around the transformation change so the
                // cursor stays where the user left it.
                val selectionStart = edtPassword.selectionStart
                val selectionEnd = edtPassword.selectionEnd
                edtPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                edtPassword.setSelection(selectionStart, selectionEnd)
                ivPassword.setImageResource(R.drawable.login_password_show)
            } else {
                val selectionStart = edtPassword.selectionStart
                val selectionEnd = edtPassword.selectionEnd
                edtPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                edtPassword.setSelection(selectionStart, selectionEnd)
                ivPassword.setImageResource(R.drawable.login_password_hide)
            }
            ivPassword.tag = !mask
        }
    }

    fun setCountDownTimer(codeTextView: TextView) {
        object : CountDownTimer(60000, 1000) {//获取验证码的倒计时

            override fun onTick(millisUntilFinished: Long) {
                codeTextView.isClickable = false
                codeTextView.isEnabled = false
                // Integer division floors the value, so 45500 ms left shows "45 s". Disabling the
                // view on every tick stops a click from starting a second timer.
                codeTextView.text = (millisUntilFinished / 1000).toString() + " s"
            }

            override fun onFinish() {
                codeTextView.isClickable = true
                codeTextView.isEnabled = true
                codeTextView.setText(R.string.login_get_code_again)
                cancel()
            }
        }.start()
    }


}
