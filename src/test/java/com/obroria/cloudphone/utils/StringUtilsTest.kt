/*
 * Checks hideSensitiveWords: characters from index 3 up to 7 are replaced with * or the given
 * mask, and null passes through as null.
 */
package com.obroria.cloudphone.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StringUtilsTest {

    @Test
    fun masksTheMiddleOfAPhoneNumber() {
        assertEquals("138****5678", StringUtils.hideSensitiveWords("13812345678", 3, 7, null))
        assertEquals("138####5678", StringUtils.hideSensitiveWords("13812345678", 3, 7, "#"))
    }

    @Test
    fun shortAndNullInput() {
        // Only five characters, so just indices 3 and 4 are masked.
        assertEquals("138**", StringUtils.hideSensitiveWords("13812", 3, 7, null))
        assertNull(StringUtils.hideSensitiveWords(null, 3, 7, null))
    }
}
