/*
 * Checks the three upload paths from the phone menu: a file from the file browser, photos from
 * PictureSelector and an installed app's APK. Each path ends with the file listed on the server's
 * record of the phone and the stored bytes matching the source. pick opens the phone menu and then
 * the upload menu, builds the picker activity from the recorded for-result intent and lets the
 * caller choose in it. It then returns the picker's result code and intent to the main screen.
 * stored maps an upload URL back to the server's bytes so the content can be compared.
 */
package com.obroria.cloudphone.ui.phone.dialog

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Environment
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import com.obroria.cloudphone.R
import com.obroria.cloudphone.ui.call.activity.SelectAppActivity
import com.obroria.cloudphone.ui.call.activity.SelectFileActivity
import com.obroria.cloudphone.ui.phone.dialog.PhoneGrid.Companion.idleUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import kotlin.random.Random

@RunWith(AppTestRunner::class)
class UploadMenuDialogFragmentTest {
    @get:Rule
    val platform = PlatformRule()

    /** From the phone menu's upload entry, taps the upload menu's entry, lets `choose` pick in the picker it starts and hands its result back. */
    private fun <T : Activity> pick(grid: PhoneGrid, entry: Int, picker: Class<T>, choose: (T) -> Unit) {
        grid.openMenu("uphone-0001").dialog!!.findViewById<View>(R.id.lay_upload_file).performClick()
        grid.dialog("UploadMenuDialogFragment")!!.dialog!!.findViewById<View>(entry).performClick()
        // Robolectric only records the for-result start, so the picker is built from that intent
        // and its result is handed back with receiveResult.
        val started = shadowOf(grid.main).nextStartedActivityForResult
        assertEquals(picker.name, started.intent.component!!.className)
        val activity = Robolectric.buildActivity(picker, started.intent).setup().get()
        choose(activity)
        shadowOf(Looper.getMainLooper()).idle() // the dialog button posts its click
        // Choosing must finish the picker, otherwise the result code and intent read next may not
        // be final.
        assertTrue(activity.isFinishing)
        shadowOf(grid.main).receiveResult(started.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    private fun pickFile(grid: PhoneGrid, name: String) = pick(grid, R.id.lay_select_file, SelectFileActivity::class.java) {
        val list = it.findViewById<ListView>(R.id.list_file_system)
        // Finds the row whose File has the given name; first throws if no such file is listed.
        val position = (0 until list.count).first { i -> (list.getItemAtPosition(i) as File).name == name }
        list.performItemClick(null, position, position.toLong())
    }

    /** The bytes the stand-in stores under an upload URL. */
    private fun stored(url: String) = url.substringAfter("/us3/").split("/", limit = 2).let { platform.server.file(it[0], it[1]) }

    @Test
    fun fileChosenInTheBrowserIsUploadedAndImportedOntoThePhone() {
        // The seeded Random gives the same 60,000 bytes on each run; the file goes to external
        // storage, where the browser lists it.
        val bytes = Random(3).nextBytes(60_000)
        File(Environment.getExternalStorageDirectory(), "notes.bin").apply { parentFile!!.mkdirs(); writeBytes(bytes) }
        val grid = PhoneGrid(platform)
        pickFile(grid, "notes.bin")
        grid.awaitToast(R.string.phone_upload_file_success)
        // single() fails unless exactly one file was imported; each entry pairs a name with its
        // URL.
        val (name, url) = platform.server.phone("uphone-0001").files.single()
        assertEquals("notes.bin", name)
        assertArrayEquals(bytes, stored(url))
    }

    @Test
    fun failedImportToastsFailed() {
        // Only the failure path matters here, so the content is one character. The server refuses
        // the import call, so the toast reports failure and nothing is recorded on the phone.
        File(Environment.getExternalStorageDirectory(), "notes.bin").apply { parentFile!!.mkdirs(); writeText("x") }
        val grid = PhoneGrid(platform)
        platform.server.failNext("phone/import_file", 500, "busy")
        pickFile(grid, "notes.bin")
        grid.awaitToast(R.string.phone_upload_file_failed)
        assertTrue(platform.server.phone("uphone-0001").files.isEmpty())
    }

    @Test
    fun photosChosenInPictureSelectorAreEachUploadedAndImported() {
        // Each LocalMedia points at a temp file whose content is its own name, so the stored bytes
        // show which photo arrived.
        val photos = listOf("a.jpg", "b.jpg").map { name ->
            LocalMedia().apply { fileName = name; realPath = File.createTempFile("photo", ".jpg").apply { writeText(name); deleteOnExit() }.path }
        }
        val grid = PhoneGrid(platform)
        grid.openMenu("uphone-0001").dialog!!.findViewById<View>(R.id.lay_upload_file).performClick()
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 1000) // past PictureSelector's 600 ms double-tap guard
        grid.dialog("UploadMenuDialogFragment")!!.dialog!!.findViewById<View>(R.id.lay_select_album).performClick()
        val started = shadowOf(grid.main).nextStartedActivityForResult
        assertEquals(PictureSelectorSupporterActivity::class.java.name, started.intent.component!!.className)
        // PictureSelector answers with the chosen media
        shadowOf(grid.main).receiveResult(started.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, ArrayList(photos)))
        val files = platform.server.phone("uphone-0001").files
        // Each photo is imported on its own, so the list is polled until both are there.
        assertTrue(idleUntil { files.size == 2 })
        // Sorting makes the comparison independent of the order in which the two imports finished.
        assertEquals(listOf("a.jpg", "b.jpg"), files.map { String(stored(it[1])!!) }.sorted())
    }

    @Test
    fun appChosenInTheAppListIsUploadedAsItsApk() {
        val bytes = Random(5).nextBytes(30_000)
        val apk = File.createTempFile("base", ".apk").apply { writeBytes(bytes); deleteOnExit() }
        val grid = PhoneGrid(platform)
        // Installs a package whose sourceDir is the temp APK, so the app list shows "Notes" and
        // the upload reads those bytes.
        shadowOf(grid.main.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.notes"
            versionName = "2.0"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.notes"; sourceDir = apk.path; nonLocalizedLabel = "Notes" }
        })
        pick(grid, R.id.lay_select_app, SelectAppActivity::class.java) {
            val recycler = it.findViewById<RecyclerView>(R.id.recycler_view)
            // Returns the bound row showing "Notes", or null while the list is still loading or
            // that row is not laid out.
            fun row() = (0 until (recycler.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                recycler.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { v -> v.findViewById<TextView>(R.id.tv_name).text == "Notes" }
            }
            assertTrue(idleUntil { row() != null })
            row()!!.findViewById<View>(R.id.stv_upload).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        grid.awaitToast(R.string.phone_upload_apk_success)
        val (name, url) = platform.server.phone("uphone-0001").files.single()
        // The uploaded name is the app's label with ".apk" appended.
        assertEquals("Notes.apk", name)
        assertArrayEquals(bytes, stored(url))
    }
}
