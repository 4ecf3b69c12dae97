/*
 * Room DAO for the uphone table. It offers paged and full reads, optionally filtered by group name
 * and sorted by name descending, plus suspend writes that insert, rename and delete rows.
 */
package com.obroria.cloudphone.db

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface UPhoneDao {
    @Query("SELECT * FROM uphone")
    fun getAll(): List<UPhoneEntity>

    @Query("SELECT * FROM uphone")
    fun pagingSource(): PagingSource<Int, UPhoneEntity>

    @Query("select * from uphone where grouped = :grouped order by name desc")
    fun pagingGroupSource(grouped: String): PagingSource<Int, UPhoneEntity>


    @Query("SELECT * FROM uphone where grouped = :grouped order by name desc")
    fun getGroupUPhone(grouped: String): List<UPhoneEntity>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM uphone where id=:id")
    fun getById(id: String): UPhoneEntity?

    @Update
    suspend fun updateUPhone(uPhone: UPhoneEntity)

    /**
     * A row whose id already exists is replaced as a whole, so a refreshed list overwrites stale
     * entries.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(uPhoneList: List<UPhoneEntity>)

    @Query("delete from uphone where id = :id")
    suspend fun deleteById(id: String)

    @Query("delete from uphone")
    suspend fun clearAll()

    @Query("update uphone set name = :name where id = :id")
    suspend fun updateNameById(id: String, name: String)
}
