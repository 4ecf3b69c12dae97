/*
 * Loads the phone list from the repository into the Room table, page by page and by offset, as a
 * Paging RemoteMediator. A refresh resets the offset and clears the table in the same transaction
 * that inserts the first page. Later loads move the offset forward by the page size. The offset
 * and end flag persist between calls on the same instance.
 */
package com.obroria.cloudphone.db.mediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.selvalio.core.network.NetResult
import com.obroria.cloudphone.db.UPhoneDatabase
import com.obroria.cloudphone.db.UPhoneEntity
import com.obroria.cloudphone.model.phone.UPhoneResponse
import com.obroria.cloudphone.repository.PhoneRepository

@ExperimentalPagingApi
class UPhoneMediator(
    private val http: PhoneRepository,
    val database: UPhoneDatabase
) : RemoteMediator<Int, UPhoneEntity>(){
    private var offset = 0
    private var hasMore = true
    override suspend fun load(loadType: LoadType, state: PagingState<Int, UPhoneEntity>): MediatorResult {
        return try {
            if (loadType == LoadType.REFRESH) {
                offset = 0
                hasMore = true
            }
            val pageSize = state.config.pageSize
            // Once the end flag is set, loads other than refresh report the end without calling
            // the network.
            if (!hasMore) return MediatorResult.Success(true)
            val result = http.phoneList(offset, pageSize)
            if (result is NetResult.Success) {
                val items = result.data.items
                // Only an empty page marks the end, so a short page still counts as having more.
                hasMore = items.isNotEmpty()
                database.withTransaction {
                    if (loadType == LoadType.REFRESH) database.uPhoneDao().clearAll()
                    database.uPhoneDao().insertAll(items)
                }
                if (hasMore) offset += pageSize
                // The end is reported only after the empty page, so Paging asks for the next one.
                MediatorResult.Success(!hasMore)
            } else {
                // A failed request also stops later appends until a refresh sets the flag back.
                hasMore = false
                MediatorResult.Error(Exception("no data!!!"))
            }
        } catch (e: Exception) {
            MediatorResult.Error(e)
        }
    }
}
