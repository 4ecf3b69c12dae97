package com.obroria.cloudphone

import com.obroria.cloudphone.db.UPhoneDatabase
import org.junit.runners.model.InitializationError
import org.koin.core.context.stopKoin
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import java.lang.reflect.Method

/**
 * Robolectric with the manifest's WMPhoneApplication, started anew for every test in one JVM.
 * Android starts the application once per process: Koin may start only once, and the database
 * singleton belongs to the process's application, so after each test Koin is stopped and the
 * database closed and forgotten.
 */
class AppTestRunner @Throws(InitializationError::class) constructor(testClass: Class<*>) :
    RobolectricTestRunner(testClass) {

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = ProcessEndLifecycle::class.java

    class ProcessEndLifecycle : DefaultTestLifecycle() {
        override fun afterTest(method: Method) {
            stopKoin()
            val database = UPhoneDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
            (database.get(null) as UPhoneDatabase?)?.close()
            database.set(null, null)
        }
    }
}
