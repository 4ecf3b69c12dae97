/*
 * Replaces the default dialog with a Material BottomSheetDialog built with the fragment's theme,
 * so subclasses show as bottom sheets without more code.
 */
package com.selvalio.core.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 底部弹出对话框: 内容由子类在 setupDialog 中设置, 放入 design_bottom_sheet_dialog 布局
 */
open class BottomSheetDialogFragment : AppCompatDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(requireContext(), theme)
}
