/*
 * Checks the upload helper against a local PlatformServer whose address is passed through the
 * cloudphone.us3.url system property. A good upload reports one download URL on the main thread,
 * and that URL serves the same bytes back. A failed upload shows the failure toast and reports no
 * URL. The server starts on a free port before each test and the property is cleared after, so
 * each test sees only its own server.
 */
package com.obroria.cloudphone.utils.us3

import android.os.Looper
import com.obroria.cloudphone.R
import com.selvalio.core.utils.AppInfo
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.platform.PlatformServer
import java.io.File
import kotlin.random.Random

@RunWith(AppTestRunner::class)
class UploadFileToUS3UtilsTest {

    private lateinit var server: PlatformServer

    @Before
    fun setUp() {
        server = PlatformServer.start(0)
        System.setProperty("cloudphone.us3.url", server.url())
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("cloudphone.us3.url")
    }

    /**
     * Polls the condition, sleeping 20 ms and idling the main looper between checks, because the
     * listener call and the toast arrive through the main looper. It gives up after ten seconds
     * and leaves the verdict to the asserts.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun uploadIsStoredByteForByteAndItsUrlServesIt() {
        // The fixed seed gives the same 100,000 bytes on every run.
        val bytes = Random(7).nextBytes(100_000)
        val file = File.createTempFile("upload", ".bin").apply { writeBytes(bytes); deleteOnExit() }
        val results = mutableListOf<Pair<String, String>>()

        UploadFileToUS3Utils.doUploadFile(null, file, "photo 1.jpg", object : UploadFileToUS3Utils.OnUploadFileListener {
            override fun onDownUrl(fileName: String, downPrivacyUrl: String) {
                // called on the main thread
                assertTrue(Looper.myLooper() == Looper.getMainLooper())
                results.add(fileName to downPrivacyUrl)
            }
        })
        idleUntil { results.isNotEmpty() }

        assertEquals(1, results.size)
        val (name, url) = results[0]
        assertEquals("photo 1.jpg", name)
        // The URL must lie under the server's us3/uphone-agent/ path. It is passed as the message
        // so a mismatch shows it.
        assertTrue(url, url.startsWith(server.url() + "us3/uphone-agent/"))
        // Fetching the reported URL must return the uploaded bytes unchanged.
        val served = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(bytes, served)
    }

    @Test
    fun failedUploadToastsAndReportsNoUrl() {
        server.stop() // storage unreachable
        val file = File.createTempFile("upload", ".txt").apply { writeText("x"); deleteOnExit() }
        val urls = mutableListOf<String>()

        UploadFileToUS3Utils.doUploadFile(null, file, "a.txt", object : UploadFileToUS3Utils.OnUploadFileListener {
            override fun onDownUrl(fileName: String, downPrivacyUrl: String) {
                urls.add(downPrivacyUrl)
            }
        })
        idleUntil { ShadowToast.getTextOfLatestToast() != null }

        // The failure shows as the phone_upload_file_failed text, and the listener is never
        // called.
        val failed = RuntimeEnvironment.getApplication().getString(R.string.phone_upload_file_failed)
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        assertTrue(urls.isEmpty())
    }
}
