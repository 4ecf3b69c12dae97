/*
 * Lets the user pick a local file, gallery media or an installed app, and uploads each pick
 * through UploadFileToUS3Utils. It then asks PhoneRepository to import the uploaded file into the
 * cloud phones and groups whose ids were given as comma-separated strings. Each picker opens
 * through one of three result launchers registered at construction. When a picker returns, its
 * callback starts the uploads and closes the dialog whatever the result. An upload hands its
 * download URL to onUploadFileListener, which calls importFile, and the import runs in a scope
 * independent of the dialog and ends with a toast.
 */
package com.obroria.cloudphone.ui.phone.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.selvalio.core.dialog.BottomSheetDialogFragment
import com.selvalio.core.network.NetResult
import com.selvalio.core.utils.ToastUtils
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.DialogUploadMenuBinding
import com.obroria.cloudphone.repository.PhoneRepository
import com.obroria.cloudphone.ui.call.activity.SelectAppActivity
import com.obroria.cloudphone.ui.call.activity.SelectFileActivity
import com.obroria.cloudphone.utils.FileUtils
import com.obroria.cloudphone.utils.SelectorImageEngine
import com.obroria.cloudphone.utils.us3.UploadFileToUS3Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 *description: 上传文件到所选云手机弹窗
 *
 */
class UploadMenuDialogFragment() : BottomSheetDialogFragment() {
    /**
     * Only this constructor stores the ids. The getters below use requireArguments, which throws
     * when a fragment has no arguments, so instances are made through this constructor and show.
     */
    constructor(uPhoneIds: String, groupIds: String) : this() {
        arguments = Bundle().apply {
            putString("uPhoneIds", uPhoneIds)
            putString("groupIds", groupIds)
        }
    }

    /** Kept in the arguments, so a dialog the system recreates still uploads to them. */
    val uPhoneIds: String get() = requireArguments().getString("uPhoneIds", "")
    val groupIds: String get() = requireArguments().getString("groupIds", "")
    private lateinit var viewBinding: DialogUploadMenuBinding

    /** 选择文件 回调 */
    private val launcherSelectFileActivity: ActivityResultLauncher<Intent>
    /** 选择相册 回调 */
    private val launcherSelectAlbumActivity: ActivityResultLauncher<Intent>
    /** 选择应用 回调 */
    private val launcherSelectAppActivity: ActivityResultLauncher<Intent>
    /**
     * 上传回调
     */
    private val onUploadFileListener = object : UploadFileToUS3Utils.OnUploadFileListener {
        // Each call starts a separate import request for one uploaded file.
        override fun onDownUrl(fileName: String, downPrivacyUrl: String) {
            importFile(fileName, downPrivacyUrl)
        }
    }

    /**
     * The launchers are registered in init because the Activity Result API requires registration
     * before the fragment is created, and registering later, for example on a click, throws.
     */
    init {
        /** 选择文件 回调 */
        launcherSelectFileActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            // A file is uploaded only for an OK result that carries extras. The path comes from
            // the "file" extra, and the upload name comes from FileUtils.getFileName on that path.
            if (resultCode == Activity.RESULT_OK && data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    val selectFilePath = bundle.getString("file")
                    val selectFileName = FileUtils.getFileName(selectFilePath)
                    val file = File(selectFilePath)
                    UploadFileToUS3Utils.doUploadFile(context, file, selectFileName, onUploadFileListener)
                }
            }
            // This also runs for canceled results, so returning from the picker always closes the
            // menu while any started upload keeps its own listener.
            dismiss()
        }
        /** 选择相册 回调 */
        launcherSelectAlbumActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                val selectList = PictureSelector.obtainSelectorList(data)
                if (selectList != null) {
                    // Each selected item, up to maxSelectNum, is uploaded separately under its
                    // real path and its own file name.
                    for (localMedia in selectList) {
                        val selectFilePath = localMedia.realPath
                        val selectFileName = localMedia.fileName
                        val file = File(selectFilePath)
                        UploadFileToUS3Utils.doUploadFile(context, file, selectFileName, onUploadFileListener)
                    }
                }
            }
            dismiss()
        }
        /** 选择应用 回调 */
        launcherSelectAppActivity = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result: ActivityResult ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK && data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    val selectFile = bundle.getString("file")
                    var selectFileNameOnly = bundle.getString("file_name")
                    var applicationInfo: ApplicationInfo? = null
                    try {
                        // The "package_name" extra picks the installed app. When no such package
                        // is visible, getApplicationInfo throws NameNotFoundException and
                        // applicationInfo stays null, which leads to the toast below.
                        val packageName: String = bundle.getString("package_name") ?: ""
                        applicationInfo = requireContext().packageManager.getApplicationInfo(
                            packageName, 0
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    if (applicationInfo != null) {
                        // The upload is the installed APK at sourceDir, renamed to the "file_name"
                        // extra plus ".apk". For example, "Notes" becomes "Notes.apk", which
                        // importFile later recognizes by its suffix.
                        val sourceFile = File(applicationInfo.sourceDir)
                        UploadFileToUS3Utils.doUploadFile(context, sourceFile, "${selectFileNameOnly}.apk", onUploadFileListener)
                    } else {
                        ToastUtils.showToast("你没有权限获取此应用")
                    }
                }
            }
            dismiss()
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        viewBinding = DialogUploadMenuBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(viewBinding.getRoot())
        initView(dialog)
        // 更改 系统Window
        val window = dialog.window
        if (window != null) {
            val params = WindowManager.LayoutParams()
            // A fresh LayoutParams replaces all of the window's attributes, not just these flags.
            // NOT_TOUCH_MODAL passes outside touches to the windows behind, and
            // WATCH_OUTSIDE_TOUCH also reports them as ACTION_OUTSIDE. NOT_FOCUSABLE keeps key
            // focus, Back included, away from this window. The last two flags let the window
            // extend past the screen limits and hide the status bar.
            params.flags =
                (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_FULLSCREEN
                    or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            window.setAttributes(params)
        }
    }

    private fun initView(dialog: Dialog) {
        viewBinding.apply {
            ivClose.setOnClickListener {
                dialog.dismiss()
            }
            // 选择文件
            laySelectFile.setOnClickListener {
                toSelectFileWithPermission()
            }
            // 选择相册
            laySelectAlbum.setOnClickListener {
                toSelectAlbumWithPermission()
            }
            // 选择应用
            laySelectApp.setOnClickListener {
                toSelectAppWithPermission()
            }
        }
    }

    /** 选择文件 */
    private fun toSelectFileWithPermission() {
        val intent = Intent(context, SelectFileActivity::class.java)
        launcherSelectFileActivity.launch(intent)
    }

    /** 打开相册 */
    private fun toSelectAlbumWithPermission() {
        // PictureSelector is created on this fragment and returns its result to the album
        // launcher, so the selection arrives in the callback registered in init.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setImageEngine(SelectorImageEngine.createGlideEngine())
            .setMaxSelectNum(maxSelectNum) //最大图片选择数量
            .forResult(launcherSelectAlbumActivity)
    }

    private fun toSelectAppWithPermission() {
        val intent = Intent(context, SelectAppActivity::class.java)
        launcherSelectAppActivity.launch(intent)
    }

    /**
     * 导入文件
     * @param fileName
     * @param downloadUrl
     */
    private fun importFile(fileName: String, downloadUrl: String) {
        // Not the dialog's lifecycleScope: the dialog dismisses itself as soon as an upload starts,
        // and its destruction would cancel an import already under way.
        CoroutineScope(Dispatchers.IO).launch {
            // 转换请求参数
            val uPhoneIds = uPhoneIds.split(",")
            // Both strings are split on commas, so "a,b" becomes ["a","b"], and they are sent as
            // arrays together with the file name and URL.
            val groupIds = groupIds.split(",")
            // 调用接口请求数据
            when (val netRet = PhoneRepository.getInstance().importFile(uPhoneIds.toTypedArray(), groupIds.toTypedArray(), fileName, downloadUrl)) {
                // 成功
                is NetResult.Success -> {
                    // 导入提示
                    if (fileName.startsWith(".apk", fileName.length - 4)) {
                        // startsWith with a start index checks the last four characters.
                        // "Notes.apk" (length 9) matches ".apk" from index 5, while names shorter
                        // than four characters give a negative index and never match.
                        ToastUtils.showToast(R.string.phone_upload_apk_success)
                    } else {
                        ToastUtils.showToast(R.string.phone_upload_file_success)
                    }
                }
                // 失败
                is NetResult.Failure -> {
                    // Failure and Error both end in the same failure toast.
                    ToastUtils.showToast(R.string.phone_upload_file_failed)
                }
                // 异常
                is NetResult.Error -> {
                    ToastUtils.showToast(R.string.phone_upload_file_failed)
                }
            }
        }
    }

    companion object {
        /** 相册最大选择数量 */
        const val maxSelectNum = 99

        /**
         * JvmStatic lets Java call show on the class directly. Nothing is shown unless context is
         * a FragmentActivity, though the new instance is returned either way.
         */
        @JvmStatic
        fun show(context: Context, uPhoneIds: String, groupIds: String) = UploadMenuDialogFragment(uPhoneIds, groupIds).apply {
            if (context is FragmentActivity)
                show(context.supportFragmentManager, "UploadMenuDialogFragment")
        }
    }
}
