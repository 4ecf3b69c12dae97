/*
 * Success and Failure both wrap the response; Error wraps a ResultException, and as a
 * NetResult<Nothing> it fits any NetResult<T>.
 */
package com.selvalio.core.network

import com.selvalio.core.network.exception.ResultException

/**
 * 请求结果: 成功、失败 (服务端返回非 0 RetCode, 保留原响应) 与异常
 */
abstract class NetResult<out T> {
    class Success<out T>(val data: T) : NetResult<T>()

    class Failure<out T>(val data: T) : NetResult<T>()

    class Error(val exception: ResultException) : NetResult<Nothing>()
}
