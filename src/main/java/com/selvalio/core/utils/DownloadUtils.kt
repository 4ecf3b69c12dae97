package com.selvalio.core.utils

/**
 * 下载相关工具类
 */
object DownloadUtils {
    /**
     * 获取下载文件名称
     *
     * @param url 下载链接
     */
    fun getUrlFileName(url: String?): String {
        if (url == null) {
            return "unknownfile_" + System.currentTimeMillis()
        }
        val split: Array<String?> =
            url.split("/").toTypedArray()
        for (s in split) {
            if (s!!.contains("?")) {
                val index = s.indexOf("?")
                if (index != -1) {
                    return s.substring(0, index)
                }
            }
        }
        // Without any "?", the last path segment is used as the name; an empty one gets the
        // fallback name.
        var lastFileName: String? = null
        if (split.isNotEmpty()) {
            lastFileName = split[split.size - 1]
        }
        if (lastFileName.isNullOrEmpty()) {
            lastFileName = "unknownfile_" + System.currentTimeMillis()
        }
        return lastFileName
    }
}
