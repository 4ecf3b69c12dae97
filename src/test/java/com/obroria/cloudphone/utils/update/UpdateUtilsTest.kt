package com.obroria.cloudphone.utils.update

import com.selvalio.core.network.INetwork
import com.selvalio.core.network.NetworkManager
import com.selvalio.core.utils.AppInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.platform.PlatformServer

@RunWith(AppTestRunner::class)
class UpdateUtilsTest {

    private lateinit var server: PlatformServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = PlatformServer.start(0)
        AppInfo.init(app)
        NetworkManager.instance.init(object : INetwork {
            override fun getBaseUrl() = server.url()
            override fun getHeaders() = HashMap<String, String>()
        })
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun installedVersion(code: Int) {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = code
    }

    @Test
    fun newerVersionIsOfferedAndTheSameOneIsNot() {
        // The platform's seed offers version code 2.
        val info = runBlocking { UpdateUtils.getVersionInfo() }
        assertEquals(2, info.versionCode)
        assertEquals(server.url() + "us3/release/cloudphone-1.1.0.apk", info.apkUrl)
        assertFalse(info.isForceUpdate)

        installedVersion(1)
        assertTrue(UpdateUtils.isUpdate(info.versionCode))
        installedVersion(2)
        assertFalse(UpdateUtils.isUpdate(info.versionCode))
    }
}
