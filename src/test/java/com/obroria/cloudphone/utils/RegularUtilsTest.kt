/*
 * Checks isPhone: eleven digits starting with 1 and an allowed second digit pass, while other
 * lengths, spaces and empty input fail.
 */
package com.obroria.cloudphone.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class RegularUtilsTest {

    @Test
    fun mainlandMobileNumbersPass() {
        assertTrue(RegularUtils.isPhone("13812345678"))
        assertTrue(RegularUtils.isPhone("19912345678"))
    }

    @Test
    fun otherNumbersFail() {
        assertFalse(RegularUtils.isPhone("12812345678")) // second digit 2
        assertFalse(RegularUtils.isPhone("1381234567")) // 10 digits
        assertFalse(RegularUtils.isPhone("138123456789")) // 12 digits
        assertFalse(RegularUtils.isPhone("138 1234 5678"))
        assertFalse(RegularUtils.isPhone(""))
    }
}
