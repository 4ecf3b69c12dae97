/*
 * Keeps each activity's loading dialog in a WeakHashMap keyed by the activity. showLoading stores
 * the dialog before showing it, and dismissLoading removes the entry before dismissing it, so the
 * next show builds a fresh dialog. The Fragment overloads forward to the host activity with a
 * non-cancelable dialog, and do nothing when the fragment has no activity.
 */
package com.obroria.cloudphone.utils.loading

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import com.obroria.cloudphone.R
import com.obroria.cloudphone.databinding.DialogLoadingBinding
import java.util.WeakHashMap

/**
 * 加载框：每个页面最多一个。可在任意线程调用，显示和关闭都在主线程执行。
 */
object LoadingUtils {

    private val dialogs = WeakHashMap<Activity, Dialog>()

    @JvmStatic
    fun showLoading(fragment: Fragment) {
        fragment.activity?.let { showLoading(it, false) }
    }

    @JvmStatic
    fun dismissLoading(fragment: Fragment) {
        fragment.activity?.let { dismissLoading(it) }
    }

    @JvmStatic
    fun showLoading(activity: Activity, cancelable: Boolean) {
        runOnMain {
            // A finishing or destroyed activity gets no dialog, and a dialog already showing is
            // kept. A stored dialog that is no longer showing is replaced by a new one.
            if (activity.isFinishing || activity.isDestroyed || dialogs[activity]?.isShowing == true) {
                return@runOnMain
            }
            val dialog = Dialog(activity, R.style.DialogNoBgTheme)
            dialog.setContentView(DialogLoadingBinding.inflate(LayoutInflater.from(activity)).root)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(false)
            dialogs[activity] = dialog
            dialog.show()
        }
    }

    @JvmStatic
    fun dismissLoading(activity: Activity) {
        runOnMain {
            val dialog = dialogs.remove(activity)
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * Same as dismissLoading; the detail screen calls it on connect and in onDestroy.
     */
    @JvmStatic
    fun dismissDialog(activity: Activity) {
        dismissLoading(activity)
    }

    /**
     * Runs the block at once when already on the main thread, so calls made from the UI take
     * effect in order. Otherwise it posts the block to the main looper.
     */
    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
