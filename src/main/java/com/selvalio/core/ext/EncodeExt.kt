package com.selvalio.core.ext

import java.security.MessageDigest

/**
 * MD5 摘要, 32 位小写十六进制
 */
fun String.encodeMD5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray()).joinToString("") { "%02x".format(it) }
