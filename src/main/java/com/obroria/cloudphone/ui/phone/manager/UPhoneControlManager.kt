/*
 * Runs remote control actions on one or more cloud phones or device groups, turning a UI request
 * into a repository call and then a success or failure toast. The public on* methods are the entry
 * points. Reboot, factory restore, new-device, root on and root off first ask for confirmation in
 * a message dialog, and rename asks for text in an input dialog. GPS and renewal run at once, and
 * upload opens a dialog fragment. The private helpers split the comma-joined id strings into
 * arrays, run the repository call in a coroutine on the view model's scope with the IO dispatcher,
 * and turn the NetResult outcome into a (success, message) callback. The only state held is the
 * view model, whose scope bounds the lifetime of the launched requests.
 */
package com.obroria.cloudphone.ui.phone.manager

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.selvalio.core.mvvm.BaseViewModel
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.AppMethod
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.repository.PhoneRepository
import com.obroria.cloudphone.ui.phone.dialog.UploadMenuDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * UPhone 设备控制实现类
 *
 */
class UPhoneControlManager(val viewModel: BaseViewModel) : IUPhoneControl {

    /**
     * Separator every helper splits id strings on; it must match how callers join multiple phone
     * or group ids, so a change here has to be made on the joining side too.
     */
    companion object {
        // UPhone ID 分隔符
        const val SPLIT_U_PHONE_ID = ","
    }

    /**
     * 重启
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     */
    override fun onRebootDevice(uPhoneIds: String, groupIds: String) {
        // The request is sent only from the OK button; the cancel button just closes the dialog
        // and nothing reaches the repository.
        MessageDialog(
            R.string.phone_confirm_reboot_device,
            R.string.common_empty, R.string.common_confirm, R.string.common_cancel
        ).setOkButton { _, _ ->
            rebootDevice(uPhoneIds, groupIds) { isSuccess, _ ->
                if (isSuccess) {
                    ToastUtils.showToast(R.string.phone_control_success)
                } else {
                    ToastUtils.showToast(R.string.phone_control_fail)
                }
            }
            // Returning false lets DialogX close the dialog right after the click, while the
            // launched request keeps running and reports later through a toast.
            false
        }.show()
    }

    /**
     * 恢复出厂
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     */
    override fun onRestoreFactory(uPhoneIds: String, groupIds: String) {
        MessageDialog(
            R.string.phone_confirm_restore_factory,
            R.string.common_empty, R.string.common_confirm, R.string.common_cancel
        ).setOkButton { _, _ ->
            restoreFactory(uPhoneIds, groupIds) { isSuccess, _ ->
                if (isSuccess) {
                    ToastUtils.showToast(R.string.phone_control_success)
                } else {
                    ToastUtils.showToast(R.string.phone_control_fail)
                }
            }
            false
        }.show()
    }

    /**
     * 一键新机
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     */
    override fun onChangeNew(uPhoneIds: String, groupIds: String) {
        MessageDialog(
            R.string.phone_confirm_change_new,
            R.string.common_empty, R.string.common_confirm, R.string.common_cancel
        ).setOkButton { _, _ ->
            changeNew(uPhoneIds, groupIds) { isSuccess, _ ->
                if (isSuccess) {
                    ToastUtils.showToast(R.string.phone_control_success)
                } else {
                    ToastUtils.showToast(R.string.phone_control_fail)
                }
            }
            false
        }.show()
    }

    /**
     * 设置GPS
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param longitude GPS经度
     * @param latitude GPS纬度
     * @param altitude GPS海拔
     */
    override fun onSetupGPS(
        uPhoneIds: String,
        groupIds: String,
        longitude: Long,
        latitude: Long,
        altitude: Long
    ) {
        // Unlike reboot there is no confirmation step, and the three coordinates are passed
        // through as Long values with no range check here.
        setupGPS(uPhoneIds, groupIds, longitude, latitude, altitude) { isSuccess, _ ->
            if (isSuccess) {
                ToastUtils.showToast(R.string.phone_control_success)
            } else {
                ToastUtils.showToast(R.string.phone_control_fail)
            }
        }
    }

    /**
     * 文件上传
     * @param context Activity上下文实例
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     */
    override fun onUploadFile(context: Context, uPhoneIds: String, groupIds: String) {
        // Needs an Activity context because the upload menu is shown as a dialog fragment; no
        // network call is made by this class for uploads.
        uploadFile(context, uPhoneIds, groupIds)
    }

    /**
     * 开启Root
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     */
    override fun onOpenRoot(uPhoneIds: String, groupIds: String) {
        MessageDialog(
            R.string.phone_confirm_open_root,
            R.string.common_empty, R.string.common_confirm, R.string.common_cancel
        ).setOkButton { _, _ ->
            openRoot(uPhoneIds, groupIds) { isSuccess, _ ->
                if (isSuccess) {
                    ToastUtils.showToast(R.string.phone_control_success)
                } else {
                    ToastUtils.showToast(R.string.phone_control_fail)
                }
            }
            false
        }.show()
    }

    /**
     * 关闭Root
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     */
    override fun onCloseRoot(uPhoneIds: String, groupIds: String) {
        MessageDialog(
            R.string.phone_confirm_close_root,
            R.string.common_empty, R.string.common_confirm, R.string.common_cancel
        ).setOkButton { _, _ ->
            closeRoot(uPhoneIds, groupIds) { isSuccess, _ ->
                if (isSuccess) {
                    ToastUtils.showToast(R.string.phone_control_success)
                } else {
                    ToastUtils.showToast(R.string.phone_control_fail)
                }
            }
            false
        }.show()
    }

    /**
     * 续费
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     */
    override fun onRenew(uPhoneIds: String, groupIds: String) {
        renew(uPhoneIds, groupIds) { isSuccess, _ ->
            if (isSuccess) {
                ToastUtils.showToast(R.string.phone_control_success)
            } else {
                ToastUtils.showToast(R.string.phone_control_fail)
            }
        }
    }

    /**
     * 修改名称
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param uPhoneName 云手机名称
     */
    override fun onModifyName(uPhoneIds: String, groupIds: String, uPhoneName: String) {
        // The current name is prefilled in the input field, and setCancelable(false) means the
        // dialog can only be left through its buttons.
        InputDialog(
            AppMethod.getString(R.string.phone_edit_modify_name), null,
            AppMethod.getString(R.string.common_confirm),
            AppMethod.getString(R.string.common_cancel), uPhoneName
        ).setCancelable(false).setOkButton { _, _, inputStr ->
            val name = inputStr.trim()
            // Trimming first means input made only of spaces, such as "   ", is treated as empty.
            return@setOkButton if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast(R.string.common_content_cannot_empty)
                // Returning true keeps the input dialog open so the user can correct the name
                // without reopening it.
                true
            } else {
                modifyName(uPhoneIds, groupIds, name) { isSuccess, _ ->
                    if (isSuccess) {
                        // The local database copy is updated only after the server reports
                        // success, in its own IO coroutine, so the toast does not wait for it; it
                        // receives the raw comma-joined uPhoneIds string rather than the split
                        // array.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            PhoneRepository.getInstance()
                                .uPhoneDaoModifyNameById(uPhoneIds, name)
                        }
                        ToastUtils.showToast(R.string.phone_control_success)
                    } else {
                        ToastUtils.showToast(R.string.phone_control_fail)
                    }
                }
                // false closes the dialog at once; the rename outcome arrives later through the
                // callback.
                false
            }
        }.show()
    }

    /**
     * 重启
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param results 重启结果
     */
    private fun rebootDevice(
        uPhoneIds: String,
        groupIds: String,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        // Launched on the view model's scope, so the request is cancelled when the view model is
        // cleared; the results callback is invoked from this IO coroutine, not from the main
        // thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // Kotlin split keeps empty parts: "101,102" gives ["101","102"], but an empty string
            // gives a one-element array [""], not an empty array, so the repository receives [""]
            // when no group id is given.
            val uPhoneIdArray = uPhoneIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            val uPhoneGroupIdArray = groupIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            // Three outcomes are mapped: Success reports true with no message, Failure takes the
            // message from the returned data, and Error takes it from the exception. The on*
            // callers only look at the Boolean.
            when (val result = PhoneRepository.getInstance().reboot(uPhoneIdArray, uPhoneGroupIdArray)) {
                is NetResult.Success -> {
                    results.invoke(true, null)
                }
                is NetResult.Failure -> {
                    results.invoke(false, result.data.msg)
                }
                is NetResult.Error -> {
                    results.invoke(false, result.exception.msg)
                }
            }
        }

    }

    /**
     * 恢复出厂
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param results 恢复出厂结果
     */
    private fun restoreFactory(
        uPhoneIds: String,
        groupIds: String,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        // Same split and result mapping as rebootDevice, with the repository's reset call.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val uPhoneIdArray = uPhoneIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            val uPhoneGroupIdArray = groupIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            when (val result =
                PhoneRepository.getInstance().reset(uPhoneIdArray, uPhoneGroupIdArray)) {
                is NetResult.Success -> {
                    results.invoke(true, null)
                }
                is NetResult.Failure -> {
                    results.invoke(false, result.data.msg)
                }
                is NetResult.Error -> {
                    results.invoke(false, result.exception.msg)
                }
            }
        }
    }

    /**
     * 一键新机
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param results 一键新机结果
     */
    private fun changeNew(
        uPhoneIds: String,
        groupIds: String,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        // Follows the rebootDevice pattern: split both id strings, call the repository on IO, and
        // map the NetResult to the callback.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val uPhoneIdArray = uPhoneIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            val uPhoneGroupIdArray = groupIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            when (val result = PhoneRepository.getInstance().renew(uPhoneIdArray, uPhoneGroupIdArray)) {
                is NetResult.Success -> {
                    results.invoke(true, null)
                }
                is NetResult.Failure -> {
                    results.invoke(false, result.data.msg)
                }
                is NetResult.Error -> {
                    results.invoke(false, result.exception.msg)
                }
            }
        }
    }

    /**
     * 设置GPS
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param longitude GPS经度
     * @param latitude GPS纬度
     * @param altitude GPS海拔
     * @param results 设置GPS结果
     */
    private fun setupGPS(
        uPhoneIds: String,
        groupIds: String,
        longitude: Long,
        latitude: Long,
        altitude: Long,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val uPhoneIdArray = uPhoneIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            val uPhoneGroupIdArray = groupIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            // Longitude, latitude and altitude are forwarded unchanged together with the two id
            // arrays.
            when (val result = PhoneRepository.getInstance().setGps(uPhoneIdArray, uPhoneGroupIdArray, longitude, latitude, altitude)) {
                is NetResult.Success -> {
                    results.invoke(true, null)
                }
                is NetResult.Failure -> {
                    results.invoke(false, result.data.msg)
                }
                is NetResult.Error -> {
                    results.invoke(false, result.exception.msg)
                }
            }
        }
    }

    /**
     * 文件上传
     * @param context Activity上下文实例
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     */
    private fun uploadFile(
        context: Context,
        uPhoneIds: String,
        groupIds: String
    ) {
        // Both id strings are passed still comma-joined here, not split into arrays as in the
        // other helpers.
        UploadMenuDialogFragment.show(
            context,
            uPhoneIds,
            groupIds
        )
    }

    /**
     * 开启Root
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param results 开启Root结果
     */
    private fun openRoot(
        uPhoneIds: String,
        groupIds: String,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        // Opening and closing root share setRoot and differ only in the Boolean flag passed to it.
        setRoot(uPhoneIds, groupIds, true, results)
    }

    /**
     * 关闭Root
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param results 关闭Root结果
     */
    private fun closeRoot(
        uPhoneIds: String,
        groupIds: String,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        setRoot(uPhoneIds, groupIds, false, results)
    }

    /**
     * 设置Root
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param isRoot 是否开启Root
     * @param results Root结果
     */
    private fun setRoot(
        uPhoneIds: String,
        groupIds: String,
        isRoot: Boolean,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val uPhoneIdArray = uPhoneIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            val uPhoneGroupIdArray = groupIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            // isRoot goes to the repository with both id arrays; openRoot passes true and
            // closeRoot passes false.
            when (val result = PhoneRepository.getInstance().setRoot(uPhoneIdArray, uPhoneGroupIdArray, isRoot)) {
                is NetResult.Success -> {
                    results.invoke(true, null)
                }
                is NetResult.Failure -> {
                    results.invoke(false, result.data.msg)
                }
                is NetResult.Error -> {
                    results.invoke(false, result.exception.msg)
                }
            }
        }
    }

    /**
     * 修改名称
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param uPhoneName 云手机名称
     * @param results 修改名称结果
     */
    private fun modifyName(
        uPhoneIds: String,
        groupIds: String,
        uPhoneName: String,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val uPhoneIdArray = uPhoneIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            val uPhoneGroupIdArray = groupIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            // With no group ids the single-string overload is used, which gets uPhoneIds as given,
            // possibly still comma-joined, instead of the split array. Otherwise both arrays go to
            // the array overload. The split on the lines above runs in either case.
            val result = if (groupIds.isEmpty()) {
                PhoneRepository.getInstance().setName(uPhoneIds, uPhoneName)
            } else {
                PhoneRepository.getInstance().setName(uPhoneIdArray, uPhoneGroupIdArray, uPhoneName)
            }
            when (result) {
                is NetResult.Success -> {
                    results.invoke(true, null)
                }
                is NetResult.Failure -> {
                    results.invoke(false, result.data.msg)
                }
                is NetResult.Error -> {
                    results.invoke(false, result.exception.msg)
                }
            }
        }
    }

    /**
     * 续费
     * @param uPhoneIds 云手机Id，多个云手机以‘,’分割
     * @param groupIds 设备分组Id，多个设备组以‘,’分割
     * @param results 续费结果
     */
    private fun renew(
        uPhoneIds: String,
        groupIds: String,
        results: (isSuccess: Boolean, msg: String?) -> Unit
    ) {
        // Same pattern as the other helpers; its result goes to onRenew, which only shows a toast.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            val uPhoneIdArray = uPhoneIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            val uPhoneGroupIdArray = groupIds.split(SPLIT_U_PHONE_ID).toTypedArray()
            when (val result = PhoneRepository.getInstance().renew(uPhoneIdArray, uPhoneGroupIdArray)) {
                is NetResult.Success -> {
                    results.invoke(true, null)
                }
                is NetResult.Failure -> {
                    results.invoke(false, result.data.msg)
                }
                is NetResult.Error -> {
                    results.invoke(false, result.exception.msg)
                }
            }
        }
    }

}
