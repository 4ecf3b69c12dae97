/*
 * Shows the account page. init fills the account fields from UserLoginManager, wires the logout
 * and back buttons, and in debug builds turns taps on the version label into a hidden gesture that
 * opens debug settings. init runs again on every login-status event, so the page refreshes after
 * login or logout and its listeners are assigned anew. The tap counter state lives in clickNum and
 * lastClickTime and is cleared when the gesture completes.
 */
package com.obroria.cloudphone.ui.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.selvalio.core.ext.eventObserve
import com.selvalio.core.ext.visible
import com.selvalio.core.mvvm.BaseActivity
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.ActivityMineBinding
import com.obroria.cloudphone.ui.login.activity.LoginActivity
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.ui.mine.vm.MineViewModel
import com.obroria.cloudphone.utils.EnvUtils
import com.obroria.cloudphone.utils.RouterUtils
import com.obroria.cloudphone.utils.store.Store

class MineActivity : BaseActivity<MineViewModel, ActivityMineBinding>() {

    companion object {
        fun show(context: Context) {
            val intent = Intent(context, MineActivity::class.java)
            context.startActivity(intent)
        }

    }

    /** 当前点击次数 **/
    private var clickNum: Int = 0

    /** 最后一次点击时间 **/

    private var lastClickTime = 0L

    /** 需要点击次数 **/
    private val CLICK_NUM = 5

    /** 两次点击时间间隔，单位毫秒（3秒） **/
    private val CLICK_INTERVER_TIME = 10 * 300

    override fun liveDataObserver() {
        // Re-running init here redraws the page, so logout visibility and account text follow the
        // current login state.
        eventObserve<Boolean>(UserLoginManager.Event.LOGIN_STATUS_CHANGES) {
            init()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun init() {
        mViewBinding.run {
            sebExitLogin.visible(UserLoginManager.isLogin())

            if (UserLoginManager.isLogin()) {
                // The masked phone number is shown when present, with the user name as the
                // fallback when it is null.
                tvAccount.text = UserLoginManager.getSecrecyPhoneNumber() ?: UserLoginManager.getUserName()
                tvNickname.text = "昵称：${UserLoginManager.getUserNickname()}"
                tvAccountDesc.text = UserLoginManager.getAccountDesc()
                tvCertification.text = UserLoginManager.getCertification()
            } else {
                tvAccount.text = resources.getString(R.string.mine_not_login)
            }

            sebExitLogin.setOnClickListener {
                exitLogin()
            }

            tvAppVersion.text = "V${packageManager.getPackageInfo(packageName, 0).versionName}"

            //打开 debug 模式
            if (EnvUtils.isDebug()) {
                tvAppVersion.setOnClickListener {
                    // If the stored flag already equals "visibility", the tap is ignored with a
                    // toast. Calling equals on the literal also copes with a null value.
                    if ("visibility".equals(Store.getString("showing_debug_button", ""))) {
                        ToastUtils.showToast("您已处于开发者模式，无需此操作")
                        return@setOnClickListener
                    }
                    val clickTime = SystemClock.uptimeMillis()
                    // A gap over 3000 ms restarts the count at 1 but zeroes lastClickTime, so the
                    // next tap always continues the count. Example: taps at 1000, 2000, 3000, 4000
                    // and 5000 ms give counts 1 to 5.
                    if (clickTime - lastClickTime > CLICK_INTERVER_TIME && lastClickTime != 0L) {
                        clickNum = 1
                        lastClickTime = 0
                    } else {
                        lastClickTime = clickTime
                        clickNum++
                        if (clickNum > 2 && clickNum != 5) {
                            // With CLICK_NUM 5, the third tap shows 2 remaining and the fourth
                            // shows 1. The fifth tap shows no toast.
                            ToastUtils.showToast("再点击${CLICK_NUM - clickNum}次进入开发者模式")
                        }
                    }
                    // On the fifth tap both counters reset, the debug settings screen opens, and
                    // this page closes.
                    if (clickNum == CLICK_NUM) {
                        clickNum = 0
                        lastClickTime = 0
                        RouterUtils.startDebugSettingActivity(this@MineActivity)
                        finish()
                    }
                }
            }

            ivBack.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * finish removes this page, so back from the login screen does not return to a logged-out
     * account view.
     */
    private fun exitLogin() {
        UserLoginManager.exitLogin()
        LoginActivity.show(this)
        finish()
    }

    /**
     * Back simply finishes the activity, and the toolbar back icon also routes here.
     */
    override fun onBackPressed() {
        finish()
    }

}
