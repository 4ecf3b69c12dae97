/*
 * Checks the update dialog's two modes. Forced hides the later button and cannot be cancelled;
 * optional shows later and can be cancelled. Each test builds a fresh activity, shows the dialog
 * with a title and description, and runs pending transactions so its view exists before the
 * checks.
 */
package com.obroria.cloudphone.utils.update

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.obroria.cloudphone.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.obroria.cloudphone.AppTestRunner

@RunWith(AppTestRunner::class)
class UpdateDialogFragmentTest {

    /**
     * force goes straight to show, and onUpgrade is the callback the upgrade button must call.
     */
    private fun shown(force: Boolean, onUpgrade: () -> Unit = {}): UpdateDialogFragment {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = UpdateDialogFragment.getInstance("发现新版本", "bug fixes")
        dialog.show(activity.supportFragmentManager, onUpgrade, {}, force)
        // Without this the show transaction stays pending and requireView throws.
        activity.supportFragmentManager.executePendingTransactions()
        return dialog
    }

    @Test
    fun forcedUpdateHidesLaterAndCannotBeCancelled() {
        var upgrades = 0
        val dialog = shown(true) { upgrades++ }
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.tv_later).visibility)
        assertFalse(dialog.isCancelable)
        dialog.requireView().findViewById<View>(R.id.btn_upgrade).performClick()
        // One click gives exactly one call of the upgrade callback.
        assertEquals(1, upgrades)
    }

    @Test
    fun optionalUpdateOffersLater() {
        val dialog = shown(false)
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.tv_later).visibility)
        assertTrue(dialog.isCancelable)
    }
}
