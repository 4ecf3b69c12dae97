/*
 * Checks that RtcConstant.getMD5Value gives an uppercase hex digest and keeps its leading zero.
 */
package com.obroria.cloudphone.rtc

import org.junit.Assert.assertEquals
import org.junit.Test

class RtcConstantTest {
    @Test
    fun md5KeepsLeadingZeros() {
        assertEquals("0CF389B0FC1D8FED6CD61CACAEC80BE9", RtcConstant.getMD5Value("phone-20"))
    }
}
