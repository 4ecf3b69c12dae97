/*
 * Formats numbers with exactly two fraction digits, at least one integer digit and no grouping;
 * e.g. 5 gives 5.00.
 */
package com.selvalio.core.ext

import java.text.DecimalFormat

/**
 * Number ext
 *
 * 常用数字扩展、默认保留两位小数字符串
 */
inline fun Double.Decimal2(): String = DecimalFormat("######0.00").format(this)
inline fun Float.Decimal2(): String = DecimalFormat("######0.00").format(this)
inline fun Long.Decimal2(): String = DecimalFormat("######0.00").format(this)
inline fun Int.Decimal2(): String = DecimalFormat("######0.00").format(this)
