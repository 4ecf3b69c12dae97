/*
 * Checks that values written to the user store can still be read after initMMKV runs again, and
 * that the default store is kept apart from the named one.
 */
package com.selvalio.core.utils

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.obroria.cloudphone.AppTestRunner

@RunWith(AppTestRunner::class)
class UCloudSharedPreferencesTest {
    @Test
    fun valuesSurviveANewInstance() {
        val context = RuntimeEnvironment.getApplication()
        UCloudSharedPreferences.initMMKV(context)
        UCloudSharedPreferences.getSharedPreferences("user").edit()
            .putString("token", "abc").putBoolean("first", false).putLong("time", 42L).apply()

        // Initialising again before reading shows the values did not live only in the first
        // instance.
        UCloudSharedPreferences.initMMKV(context)
        val prefs = UCloudSharedPreferences.getSharedPreferences("user")
        assertEquals("abc", prefs.getString("token", null))
        assertEquals(false, prefs.getBoolean("first", true))
        assertEquals(42L, prefs.getLong("time", 0L))
        // The token written to the user store is absent from the default store.
        assertEquals(null, UCloudSharedPreferences.getDefaultSharedPreferences().getString("token", null))
    }
}
