/*
 * Retrofit interface that posts the given map as the request body to app/version.
 */
package com.obroria.cloudphone.utils.update

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 版本检查
 */
@JvmSuppressWildcards
interface VersionService {

    @POST("app/version")
    suspend fun version(@Body map: Map<String, Any>): VersionInfoResponse
}
