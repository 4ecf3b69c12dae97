package com.obroria.cloudphone.utils

import java.util.Locale

object FileUtils {

    /**
     * The last path segment: "/sdcard/Download/a.txt" gives "a.txt"; null gives "".
     */
    @JvmStatic
    fun getFileName(path: String?): String {
        if (path == null) return ""
        return path.substring(path.lastIndexOf('/') + 1)
    }

    /**
     * Size in bytes as text with the largest unit that keeps the number at least 1: 512 gives
     * "512B", 1536 gives "1.50KB", 5 * 1024 * 1024 gives "5.00MB".
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        val kb = 1024.0
        val mb = kb * 1024
        val gb = mb * 1024
        return when {
            size < kb -> "${size}B"
            size < mb -> String.format(Locale.US, "%.2fKB", size / kb)
            size < gb -> String.format(Locale.US, "%.2fMB", size / mb)
            else -> String.format(Locale.US, "%.2fGB", size / gb)
        }
    }
}
