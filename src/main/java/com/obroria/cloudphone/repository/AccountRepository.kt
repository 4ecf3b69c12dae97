/*
 * Keeps one lazily created repository that builds the sub-account login request: it puts the
 * username and the encodeMD5 result of the password into the map from
 * NetworkUtils.createParamMap(), then calls the service inside catchException, so callers get a
 * NetResult rather than a thrown exception.
 */
package com.obroria.cloudphone.repository

import com.selvalio.core.ext.encodeMD5
import com.selvalio.core.network.BaseRepository
import com.selvalio.core.network.NetResult
import com.selvalio.core.network.ServiceCreator
import com.obroria.cloudphone.model.login.LoginResponse
import com.obroria.cloudphone.network.NetworkUtils
import com.obroria.cloudphone.network.api.AccountService

class AccountRepository private constructor() : BaseRepository() {

    private val service: AccountService = ServiceCreator.create()

    companion object {
        // The JVM getter is renamed because the property's default getter would clash with the
        // companion's getInstance(), which unwraps this value.
        @get:JvmName("instanceOrNull")
        private var instance: AccountRepository? = null
            get() {
                if (field == null) {
                    synchronized(AccountRepository::class.java) {
                        if (field == null) {
                            field = AccountRepository()
                        }
                    }
                }
                return field
            }

        fun getInstance() = instance!!
    }

    suspend fun loginSubAccount(account: String, password: String): NetResult<LoginResponse> {
        val map = NetworkUtils.createParamMap()
        map["Username"] = account
        map["Password"] = password.encodeMD5()
        return catchException {
            service.subLogin(map)
        }
    }
}
