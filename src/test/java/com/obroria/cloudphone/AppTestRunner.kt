package com.obroria.cloudphone

import org.junit.runners.model.InitializationError
import org.koin.core.context.stopKoin
import org.robolectric.DefaultTestLifecycle
import org.robolectric.RobolectricTestRunner
import org.robolectric.TestLifecycle
import java.lang.reflect.Method

/**
 * Robolectric with the manifest's WMPhoneApplication, started anew for every test in one JVM.
 * Android starts the application once per process and Koin may start only once, so Koin is
 * stopped after each test.
 */
class AppTestRunner @Throws(InitializationError::class) constructor(testClass: Class<*>) :
    RobolectricTestRunner(testClass) {

    override fun getTestLifecycleClass(): Class<out TestLifecycle> = KoinStoppingLifecycle::class.java

    class KoinStoppingLifecycle : DefaultTestLifecycle() {
        override fun afterTest(method: Method) {
            stopKoin()
        }
    }
}
