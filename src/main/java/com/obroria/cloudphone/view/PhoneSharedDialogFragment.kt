/*
 * Shows a bottom sheet holding a card for one UPhoneEntity and lets the user share that card as an
 * image. The entity arrives only through the secondary constructor, so show is the entry point.
 * setupDialog inflates the binding, then initView binds the entity and wires the cancel and share
 * buttons. Sharing renders the card view to a bitmap, saves it in the media store and hands its
 * URI to a chooser.
 */
package com.obroria.cloudphone.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.LayoutInflater

import androidx.fragment.app.FragmentActivity

import com.selvalio.core.dialog.BottomSheetDialogFragment
import com.obroria.cloudphone.databinding.DialogLayoutPhoneSharedBinding
import com.obroria.cloudphone.db.UPhoneEntity
import com.obroria.cloudphone.utils.BitmapUtils

import java.util.Calendar

class PhoneSharedDialogFragment() : BottomSheetDialogFragment() {
    private lateinit var entity: UPhoneEntity
    private lateinit var viewBinding: DialogLayoutPhoneSharedBinding

    constructor(entity: UPhoneEntity) : this() {
        this.entity = entity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (rotation, process restore): the phone it was shown with is
        // gone, so it closes.
        if (!::entity.isInitialized) {
            // Clearing showsDialog first keeps the fragment from building its dialog, where
            // initView would read the unset entity.
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun show(context: Context, entity: UPhoneEntity): PhoneSharedDialogFragment {
            val dialogFragment = PhoneSharedDialogFragment(entity)
            // With any other kind of Context nothing is shown and the fragment is returned
            // unattached.
            if (context is FragmentActivity) {
                dialogFragment.show(
                    context.supportFragmentManager,
                    "PhoneSharedDialogFragment"
                )
            }
            return dialogFragment
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // The binding must exist before initView, which reads both it and the entity.
        viewBinding = DialogLayoutPhoneSharedBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(viewBinding.root)
        // The back key dismisses the sheet and is consumed; every other key is passed on.
        dialog.setOnKeyListener { _, keyCode, _ ->
            var result = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                result = true
            }
            result
        }
        dialog.setCanceledOnTouchOutside(true)
        initView(dialog)
    }

    private fun initView(dialog: Dialog) {
        viewBinding.phoneSharedView.bindData(entity)
        viewBinding.tvCancle.setOnClickListener {
            dismiss()
        }
        viewBinding.tvShared.setOnClickListener {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND

            // Render the shared view to an image in the gallery and share its URI; when the
            // gallery takes no image, nothing is shared and the card stays open.
            val uri = Uri.parse(
                MediaStore.Images.Media.insertImage(
                    context?.contentResolver,
                    BitmapUtils.view2Bitmap(viewBinding.phoneSharedView),
                    "IMG_" + Calendar.getInstance().time, null
                ) ?: return@setOnClickListener
            )
            // The sheet closes once the chooser has been launched for the saved image.
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(shareIntent, "无觅云手机"))
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
