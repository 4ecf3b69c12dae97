package com.selvalio.core.network

import com.selvalio.core.network.exception.ResultException

/**
 * 仓库基类
 */
open class BaseRepository {
    /**
     * Runs the request: RetCode 0 is Success, any other code Failure with the response, and a
     * thrown exception Error.
     */
    suspend fun <T : UCloudResponse> catchException(block: suspend () -> T): NetResult<T> {
        return try {
            val response = block()
            if (response.code == 0) NetResult.Success(response) else NetResult.Failure(response)
        } catch (e: Exception) {
            NetResult.Error(ResultException(e.javaClass.simpleName, e.message))
        }
    }
}
