/*
 * Checks that 93,900,000 ms formats with all 26 hours kept, not folded into days.
 */
package com.obroria.cloudphone.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilsTest {
    @Test
    fun durationKeepsEveryHour() {
        assertEquals("26小时5分钟", DateTimeUtils.stampToTimeHHmm((26 * 60 + 5) * 60_000L))
    }
}
