/*
 * Shows a bottom sheet with one cloud phone's name, id, product, location, remaining time and
 * expiry date, and turns its rows into calls on the IUPhoneControl it was given. The phone, the
 * control and the dismissal callback arrive only through the secondary constructor used by show,
 * so a copy rebuilt through the no-argument constructor closes itself in onCreate. setupDialog
 * inflates the views and initView fills them. Every action row ends in dismiss(), which runs the
 * dismissal callback. A cancel runs the callback through onCancel instead.
 */
package com.obroria.cloudphone.ui.phone.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.selvalio.core.dialog.BottomSheetDialogFragment
import com.selvalio.core.ext.textColor
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.DialogPhoneMenuBinding
import com.obroria.cloudphone.db.UPhoneEntity
import com.obroria.cloudphone.ui.login.manager.UserLoginManager
import com.obroria.cloudphone.ui.phone.manager.IUPhoneControl
import com.obroria.cloudphone.utils.DateTimeUtils
import com.obroria.cloudphone.view.PhoneSharedDialogFragment

/**
 *description: 底部选项菜单
 *
 */
class PhoneMenuDialogFragment() : BottomSheetDialogFragment() {
    /** 显示的数据实体类 */
    private lateinit var entity: UPhoneEntity
    /** 云手机设备操作接口 */
    private lateinit var uPhoneControl: IUPhoneControl
    /** 对话框关闭或取消时的回调 */
    private var dismissListener: Runnable? = null
    private lateinit var viewBinding: DialogPhoneMenuBinding

    /**
     * These values are held only in fields and are not put into arguments, which is why onCreate
     * checks whether entity was set.
     */
    constructor(entity: UPhoneEntity, uPhoneControl: IUPhoneControl, dismissListener: Runnable?) : this() {
        this.entity = entity
        this.uPhoneControl = uPhoneControl
        this.dismissListener = dismissListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore): the phone and the callbacks it was
        // shown with are gone, so it closes.
        if (!::entity.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        viewBinding = DialogPhoneMenuBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(viewBinding.root)
        // Consuming Back here sends it through the overridden dismiss(), so the dismissal callback
        // runs, instead of the default cancel.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        // A touch outside cancels rather than dismisses, so onCancel is what runs the callback on
        // that path.
        dialog.setCanceledOnTouchOutside(true)

        initView(dialog)
    }

    private fun initView(dialog: Dialog) {
        viewBinding.apply {
            // 关闭对话框
            ivClose.setOnClickListener {
                dismiss()
            }
            // 初始化、显示数据
            tvPhoneName.text = entity.name
            tvPhoneId.text = entity.id
            tvPhoneType.text = entity.getProductName()
            tvPhoneLocation.text = entity.getLocation()
            // 设备剩余时间
            if (entity.isMoreThan7Days()) {
                // When isMoreThan7Days returns false, the remaining time is drawn in the warning
                // color instead.
                tvPhoneRemainingTime.textColor(R.color.black70)
            } else {
                tvPhoneRemainingTime.textColor(R.color.text_warn)
            }
            tvPhoneRemainingTime.text = entity.getRemainingTime()
            // 设备到期日
            tvPhoneExpirationDate.text = DateTimeUtils.stampToDateYYYYMMDD(entity.expireTime)

            // 重启设备
            layRebootDevice.setOnClickListener {
                uPhoneControl.onRebootDevice(entity.id, "")
                dismiss()
            }
            // 上传文件
            layUploadFile.setOnClickListener {
                uPhoneControl.onUploadFile(requireContext(), entity.id, "")
                dismiss()
            }
            // 设备改名
            layModifyName.setOnClickListener {
                // When isSubAccountAndToast returns true, the click ends here without dismissing,
                // so the menu stays open.
                if (UserLoginManager.isSubAccountAndToast()) {
                    return@setOnClickListener
                }
                uPhoneControl.onModifyName(entity.id, "", entity.name)
                dismiss()
            }

            // 设备分享
            llShared.setOnClickListener {
                // Without an attached context the share dialog is skipped, but the menu still
                // closes.
                context?.let { PhoneSharedDialogFragment.show(it, entity) }
                dismiss()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dismissListener?.run()
    }

    /**
     * Each call, from the close icon, Back or any action row, runs the callback after the base
     * dismissal.
     */
    override fun dismiss() {
        super.dismiss()
        dismissListener?.run()
    }

    companion object {
        /**
         * The sheet is shown only when context is a FragmentActivity, and the new instance is
         * returned either way.
         */
        fun show(context: Context, entity: UPhoneEntity, uPhoneControl: IUPhoneControl, dismissListener: Runnable) = PhoneMenuDialogFragment(entity, uPhoneControl, dismissListener).apply {
            if (context is FragmentActivity) {
                show(context.supportFragmentManager, "PhoneMenuDialogFragment")
            }
        }
    }
}
