package com.selvalio.core.network.exception

/**
 * 请求异常
 */
class ResultException(
    /**
     * 错误码
     */
    var errCode: String?,

    /**
     * 异常信息
     */
    var msg: String?
) : Exception(msg)
