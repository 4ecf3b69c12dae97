/*
 * Acts as the launch screen, letting the user in only after a network check, permissions and an
 * update check. init stops at an error dialog when offline; otherwise checkUpdateWithPermissions
 * asks for permissions, and only a full grant reaches checkUpdate. checkUpdate fetches version
 * info off the main thread, then shows the update dialog or calls stepIntoActivity, which opens
 * the main or login screen.
 */
package com.obroria.cloudphone.ui.welcome.activity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.selvalio.core.mvvm.BaseActivity
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.ActivitySplashBinding
import com.obroria.cloudphone.ui.call.dialog.ErrorDialog
import com.obroria.cloudphone.ui.home.activity.MainActivity
import com.obroria.cloudphone.ui.login.activity.LoginActivity
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.ui.welcome.vm.SplashActivityVM
import com.obroria.cloudphone.utils.NetworkUtil
import com.obroria.cloudphone.utils.update.UpdateDialogFragment
import com.obroria.cloudphone.utils.update.UpdateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<SplashActivityVM, ActivitySplashBinding>() {
    override fun init() {
        // The early return keeps the permission request and update check from running while
        // offline; the dialog's right button closes the splash.
        if (!NetworkUtil.isNetConnected(this)) {
            val dialog = ErrorDialog(this, resources.getString(R.string.common_check_network_setting), true)
            dialog.setOnRightBtnClickListner {
                dialog.dismiss()
                finish()
            }
            dialog.show()
            return
        }
        checkUpdateWithPermissions()
    }

    fun stepIntoActivity() {
        // Posting on the logo view delays routing by 2000 ms on the main thread, so the splash
        // stays visible that long once this is reached.
        mViewBinding.icWmLogo.postDelayed({
            //如果登录了，就到主页，否则到登录页
            if (UserLoginManager.isLogin()) {
                // Only the logged-in path asks the view model to refresh the token.
                mViewModel.refreshToken()
                toMainActivity()
            } else {
                toLoginActivity()
            }
        }, 2000)
    }

    private fun toMainActivity() {
        // Finishing after the start takes the splash off the back stack, so Back from the next
        // screen does not return here.
        MainActivity.show(this)
        finish()
    }

    private fun toLoginActivity() {
        LoginActivity.show(this)
        finish()
    }

    fun checkUpdateWithPermissions() {
        val permissions = mutableListOf<String>()
        permissions.add(Permission.CAMERA) // 相机
        permissions.add(Permission.RECORD_AUDIO) // 录音
        // Every entry of the storage group is appended after camera and audio, so all are
        // requested in one call.
        for (permission in Permission.Group.STORAGE) { // 外部存储读写权限
            if (!permissions.add(permission)) {
                break
            }
        }
        XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // A partial grant counts as failure: the splash closes instead of checking for
                // updates.
                if (all) {
                    checkUpdate(this@SplashActivity, this@SplashActivity)
                } else {
                    ToastUtils.showToast("获取部分权限成功，但部分权限未正常授予")
                    finish()
                }
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // On permanent denial the permission settings page opens and the splash stays
                // open, with no update check.
                if (never) {
                    ToastUtils.showToast("被永久拒绝授权，请手动授予存储权限")
                    XXPermissions.startPermissionActivity(this@SplashActivity, permissions);
                } else {
                    ToastUtils.showToast("获取存储权限失败")
                    finish()
                }
            }
        })
    }

    /**
     * 检查更新
     */
    private fun checkUpdate(context: AppCompatActivity, lifecycleOwner: LifecycleOwner) {
        // The version lookup runs on the IO dispatcher, and the UI step is relaunched on Main
        // because dialogs and navigation must run on the main thread.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val versionInfo = UpdateUtils.getVersionInfo()
                val hasNewUpdate = UpdateUtils.isUpdate(versionInfo.versionCode)
                lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    if (hasNewUpdate) {
                        showUpdateDialog(context, versionInfo.description, versionInfo.apkUrl, versionInfo.isForceUpdate)
                    } else {
                        stepIntoActivity()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Without version info the app goes on as it does when there is no update.
                lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) { stepIntoActivity() }
            }
        }
    }

    /**
     * 显示更新对话框
     */
    private fun showUpdateDialog(context: AppCompatActivity, desc: String, url: String, forceUpdate: Boolean) {
        val instance = UpdateDialogFragment.getInstance("发现新版本", desc)
        // Confirm dismisses the dialog and opens the update page for url without moving on; cancel
        // goes on as if there were no update.
        instance.show(context.supportFragmentManager, {
            instance.dismiss()
            UpdateUtils.navigateUpdatePage(context, url)
        }, {
            //取消按钮
            stepIntoActivity()
            instance.dismiss()
        }, forceUpdate)
    }

    override fun liveDataObserver() {
    }
}
