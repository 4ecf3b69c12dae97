/*
 * Shows the update prompt with the title and description stored in its arguments by getInstance.
 * show must be used to open it: it sets the callbacks and the force flag, then adds the fragment
 * under a fixed tag. The callbacks and forceUpdate are held only in fields, not in the arguments.
 */
package com.obroria.cloudphone.utils.update

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.DialogUpdateBinding

/**
 * 版本更新弹窗。强制更新时不显示“以后再说”，也不能取消。
 */
class UpdateDialogFragment : DialogFragment() {

    private var onUpgrade: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null
    private var forceUpdate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogNoBgTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogUpdateBinding.inflate(inflater, container, false)
        binding.tvTitle.text = arguments?.getString(KEY_TITLE)
        binding.tvDescription.text = arguments?.getString(KEY_DESC)
        // forceUpdate has to be set by show before the view is created, or the "later" button
        // stays visible.
        binding.tvLater.visibility = if (forceUpdate) View.GONE else View.VISIBLE
        // When a callback is set it replaces the default dismiss, so the dialog closes only if the
        // callback closes it. Without a callback, the button just dismisses.
        binding.btnUpgrade.setOnClickListener { onUpgrade?.invoke() ?: dismiss() }
        binding.tvLater.setOnClickListener { onCancel?.invoke() ?: dismiss() }
        return binding.root
    }

    fun show(manager: FragmentManager, onUpgrade: () -> Unit, onCancel: () -> Unit, forceUpdate: Boolean) {
        this.onUpgrade = onUpgrade
        this.onCancel = onCancel
        this.forceUpdate = forceUpdate
        isCancelable = !forceUpdate
        show(manager, TAG)
    }

    companion object {
        private const val TAG = "UpdateDialogFragment"
        private const val KEY_TITLE = "title"
        private const val KEY_DESC = "desc"

        fun getInstance(title: String, desc: String): UpdateDialogFragment {
            return UpdateDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_DESC, desc)
                }
            }
        }
    }
}
