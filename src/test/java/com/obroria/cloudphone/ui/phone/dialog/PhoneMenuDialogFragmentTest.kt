/*
 * Drives the phone menu dialog and the control calls behind it, reading each phone on the
 * PlatformRule server to see what a tap or confirmation changed. Tests build a PhoneGrid, open the
 * menu for one phone, tap rows, confirm DialogX message dialogs and wait for toasts; the control
 * calls are also made straight through PhoneListViewModel. Other tests cover the sub-account block
 * on renaming, the share card and its chooser intent, a share whose media provider takes no image,
 * and which dialogs survive recreating the activity. RefusingGallery is the provider registered
 * for that failing-share case.
 */
package com.obroria.cloudphone.ui.phone.dialog

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.db.UPhoneDatabase
import com.obroria.cloudphone.ui.phone.dialog.PhoneGrid.Companion.idleUntil
import com.obroria.cloudphone.view.PhoneSharedDialogFragment
import com.obroria.cloudphone.view.PhoneSharedView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

@RunWith(AppTestRunner::class)
class PhoneMenuDialogFragmentTest {
    @get:Rule
    val platform = PlatformRule()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun menuShowsThePhoneRebootsAfterConfirmAndRenamesOnServerAndLocally() {
        val grid = PhoneGrid(platform)
        // The menu's content lives in the dialog's window, so its decor view is searched rather
        // than the fragment's view.
        val menu = grid.openMenu("uphone-0002").dialog!!.window!!.decorView
        val phone = platform.server.phone("uphone-0002")
        // The expected remaining-time text is read from the grid's own item, so the menu is
        // checked for showing it rather than for how the days are counted.
        val row = grid.list.adapter.snapshot().items.first { it.id == phone.id }
        // expireTime is in seconds, so it is multiplied by 1000 for Date before formatting as
        // yyyy-MM-dd.
        assertEquals(listOf("Phone 2", "uphone-0002", "通用版", "香港", row.getRemainingTime(), SimpleDateFormat("yyyy-MM-dd").format(Date(phone.expireTime * 1000))),
            listOf(R.id.tv_phone_name, R.id.tv_phone_id, R.id.tv_phone_type, R.id.tv_phone_location, R.id.tv_phone_remaining_time, R.id.tv_phone_expiration_date).map { menu.text(it) })
        // 3 days left: warn colour
        assertEquals(grid.main.getColor(R.color.text_warn), menu.findViewById<TextView>(R.id.tv_phone_remaining_time).currentTextColor)

        // Tapping reboot closes the menu and opens a confirmation instead of calling the server.
        menu.findViewById<View>(R.id.lay_reboot_device).performClick()
        assertNull(grid.dialog("PhoneMenuDialogFragment"))
        assertEquals("Running", phone.state) // nothing sent before the confirmation
        // Only the confirmation's positive button sends the reboot; the server then reports
        // Rebooting.
        grid.messageDialog()!!.dialogImpl.btnSelectPositive.performClick()
        grid.awaitToast(R.string.phone_control_success)
        assertEquals("Rebooting", phone.state)

        // The menu is opened again because the reboot tap dismissed it.
        grid.openMenu("uphone-0002").dialog!!.findViewById<View>(R.id.lay_modify_name).performClick()
        val input = grid.messageDialog()!!
        assertEquals("Phone 2", input.dialogImpl.txtInput.text.toString())
        // Input of only spaces is rejected with the empty-content toast and the input dialog stays
        // open.
        input.dialogImpl.txtInput.setText("   ")
        input.dialogImpl.btnSelectPositive.performClick()
        grid.awaitToast(R.string.common_content_cannot_empty)
        assertTrue(input.isShow)
        // The surrounding spaces are trimmed before sending, so the server stores "Studio".
        input.dialogImpl.txtInput.setText(" Studio ")
        input.dialogImpl.btnSelectPositive.performClick()
        grid.awaitToast(R.string.phone_control_success)
        assertEquals("Studio", phone.name)
        val dao = UPhoneDatabase.getInstance().uPhoneDao()
        // The local database row changes separately from the server call, so it is polled on the
        // IO dispatcher until the name matches.
        assertTrue(idleUntil { runBlocking(Dispatchers.IO) { dao.getById("uphone-0002")?.name } == "Studio" })
    }

    @Test
    fun controlCallsChangeThePhoneAndAFailedAnswerToastsFail() {
        val grid = PhoneGrid(platform)
        val vm = grid.viewModel
        val phone = platform.server.phone("uphone-0001")
        val payer = platform.server.user("u1001")
        // confirm taps the current confirmation's positive button and waits for the given toast;
        // done only waits, for calls that ask no confirmation. Both reset toasts first so that an
        // earlier identical toast cannot satisfy the wait.
        fun confirm(toast: Int = R.string.phone_control_success) {
            ShadowToast.reset()
            grid.messageDialog()!!.dialogImpl.btnSelectPositive.performClick()
            grid.awaitToast(toast)
        }
        fun done(toast: Int = R.string.phone_control_success) {
            ShadowToast.reset()
            grid.awaitToast(toast)
        }

        // Turning root on and turning it off each require a confirmation.
        vm.onOpenRoot(phone.id, ""); confirm()
        assertTrue(phone.root)
        vm.onCloseRoot(phone.id, ""); confirm()
        assertFalse(phone.root)
        // GPS needs no confirmation, and the three values reach the server unchanged.
        vm.onSetupGPS(phone.id, "", 114, 22, 30); done()
        assertArrayEquals(longArrayOf(114, 22, 30), phone.gps)
        val expiry = phone.expireTime
        // Renewing needs no confirmation; it adds 30 × 86400 seconds and charges 1990, leaving
        // 5000 - 1990 = 3010.
        vm.onRenew(phone.id, ""); done()
        assertEquals(expiry + 30 * 86400, phone.expireTime)
        assertEquals(5000 - 1990, payer.balance)
        // onChangeNew asks for confirmation and extends the expiry by another 30 days, 60 in all.
        // It also charges 1990, which leaves the 3010 - 1990 = 1020 that the last renewal below
        // cannot cover.
        vm.onChangeNew(phone.id, ""); confirm()
        assertEquals(expiry + 60 * 86400, phone.expireTime)
        // The factory reset sets the state to Resetting and clears the GPS values.
        vm.onRestoreFactory(phone.id, ""); confirm()
        assertEquals("Resetting", phone.state)
        assertNull(phone.gps)

        // failNext makes the server answer the next reboot call with 500, so the confirmation ends
        // in the fail toast and uphone-0004 stays Running.
        platform.server.failNext("phone/reboot", 500, "busy")
        vm.onRebootDevice("uphone-0004", ""); confirm(R.string.phone_control_fail)
        assertEquals("Running", platform.server.phone("uphone-0004").state)
        vm.onRenew(phone.id, ""); done(R.string.phone_control_fail) // balance 1020 < 1990
    }

    @Test
    fun subAccountGetsTheToastAndNoRenameDialog() {
        // For a sub-account, the rename tap gives the block toast, opens no input dialog and
        // leaves the menu open.
        val grid = PhoneGrid(platform, subAccount = true)
        grid.openMenu("uphone-0001").dialog!!.findViewById<View>(R.id.lay_modify_name).performClick()
        grid.awaitToast(R.string.phone_sub_account_disable_toast)
        assertNull(grid.messageDialog())
        assertNotNull(grid.dialog("PhoneMenuDialogFragment"))
    }

    @Test
    fun shareCardCarriesThePhoneAndGoesToTheShareChooser() {
        val grid = PhoneGrid(platform)
        grid.openMenu("uphone-0001").dialog!!.findViewById<View>(R.id.ll_shared).performClick()
        // The share row opens a second dialog fragment whose card shows the same phone.
        val share = grid.dialog("PhoneSharedDialogFragment")!!.dialog!!
        val card = share.findViewById<PhoneSharedView>(R.id.phone_shared_view)
        assertEquals(listOf("Phone 1", "通用版", "香港"), listOf(R.id.tv_phone_name, R.id.tv_phone_type, R.id.tv_phone_location).map { card.text(it) })
        // 20 days left: plain colour
        assertEquals(grid.main.getColor(R.color.black70), card.findViewById<TextView>(R.id.tv_phone_remaining_time).currentTextColor)

        share.findViewById<View>(R.id.tv_shared).performClick()
        val chooser = shadowOf(grid.main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM))
    }

    /** A gallery that takes no image. */
    class RefusingGallery : ContentProvider() {
        /**
         * Each write answers null or 0, so inserting into this provider yields no image.
         */
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun shareCardStaysOpenWhenTheGalleryTakesNoImage() {
        // Registered under MediaStore.AUTHORITY before the grid is built, so the share step
        // inserts into this provider; the test expects no chooser and an open share card.
        Robolectric.setupContentProvider(RefusingGallery::class.java, MediaStore.AUTHORITY)
        val grid = PhoneGrid(platform)
        grid.openMenu("uphone-0001").dialog!!.findViewById<View>(R.id.ll_shared).performClick()
        grid.dialog("PhoneSharedDialogFragment")!!.dialog!!.findViewById<View>(R.id.tv_shared).performClick()
        assertNull(shadowOf(grid.main).nextStartedActivity)
        assertNotNull(grid.dialog("PhoneSharedDialogFragment"))
    }

    @Test
    fun aRecreatedScreenKeepsTheUploadDialogAndClosesTheMenuAndShareCard() {
        val grid = PhoneGrid(platform)
        val phone = grid.list.adapter.snapshot().items.first { it.id == "uphone-0001" }
        // All three dialogs are shown on the same activity before it is recreated.
        PhoneMenuDialogFragment.show(grid.main, phone, grid.viewModel) {}
        PhoneSharedDialogFragment.show(grid.main, phone)
        UploadMenuDialogFragment.show(grid.main, "uphone-0001", "g2")
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = grid.controller.recreate().get().supportFragmentManager // rotation
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(fragments.findFragmentByTag("PhoneMenuDialogFragment"))
        assertNull(fragments.findFragmentByTag("PhoneSharedDialogFragment"))
        val upload = fragments.findFragmentByTag("UploadMenuDialogFragment") as UploadMenuDialogFragment
        // The upload dialog is the only one restored, and it keeps the phone and group ids it was
        // shown with.
        assertEquals("uphone-0001" to "g2", upload.uPhoneIds to upload.groupIds)
    }
}
