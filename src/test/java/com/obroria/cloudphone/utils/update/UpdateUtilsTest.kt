/*
 * Checks that the version info read from the platform server carries the offered code, apk URL and
 * force flag. It also checks that isUpdate compares the offered code with the installed one.
 */
package com.obroria.cloudphone.utils.update

import com.obroria.cloudphone.AppTestRunner
import com.obroria.cloudphone.PlatformRule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class UpdateUtilsTest {
    @get:Rule
    val platform = PlatformRule()

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sets the installed version code in Robolectric's package manager, where isUpdate reads it.
     */
    private fun installedVersion(code: Int) {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = code
    }

    @Test
    fun newerVersionIsOfferedAndTheSameOneIsNot() {
        // The platform's seed offers version code 2.
        val info = runBlocking { UpdateUtils.getVersionInfo() }
        assertEquals(2, info.versionCode)
        // The apk URL is built on the server's own base URL.
        assertEquals(platform.server.url() + "us3/release/cloudphone-1.1.0.apk", info.apkUrl)
        assertFalse(info.isForceUpdate)

        installedVersion(1)
        // Offered 2 against installed 1 is an update; against installed 2 it is not.
        assertTrue(UpdateUtils.isUpdate(info.versionCode))
        installedVersion(2)
        assertFalse(UpdateUtils.isUpdate(info.versionCode))
    }
}
