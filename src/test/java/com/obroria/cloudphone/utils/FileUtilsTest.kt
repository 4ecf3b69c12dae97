/*
 * Checks that size text picks the largest unit the value reaches, with two decimals above bytes,
 * and that a file name is the last path segment, with null giving an empty string.
 */
package com.obroria.cloudphone.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class FileUtilsTest {

    @Test
    fun sizeTextUsesTheLargestFittingUnit() {
        assertEquals("512B", FileUtils.formatFileSize(512))
        // 1536 / 1024 = 1.5, shown as 1.50KB.
        assertEquals("1.50KB", FileUtils.formatFileSize(1536))
        assertEquals("5.00MB", FileUtils.formatFileSize(5L * 1024 * 1024))
        assertEquals("2.00GB", FileUtils.formatFileSize(2L * 1024 * 1024 * 1024))
    }

    @Test
    fun fileNameIsTheLastPathSegment() {
        assertEquals("a.txt", FileUtils.getFileName("/sdcard/Download/a.txt"))
        assertEquals("", FileUtils.getFileName(null))
    }
}
