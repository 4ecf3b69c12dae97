/*
 * Room database holding the uphone table, exposed through one lazily built instance; the
 * synchronized getInstance makes concurrent first callers share a single database.
 */
package com.obroria.cloudphone.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.selvalio.appmarket.db.UserDao
import com.selvalio.core.utils.AppInfo

@Database(entities = [UPhoneEntity::class], version = 1, exportSchema = false)
abstract class UPhoneDatabase : RoomDatabase() {
    abstract fun uPhoneDao(): UPhoneDao

    abstract fun userDao(): UserDao

    companion object {
        private var instance: UPhoneDatabase? = null

        @Synchronized
        fun getInstance(): UPhoneDatabase {
            if (instance == null) {
                // When the version changes without a migration, Room drops and recreates the
                // tables, so stored rows are lost.
                instance =
                    Room.databaseBuilder(
                        AppInfo.application,
                        UPhoneDatabase::class.java,
                        "uphone.db"
                    ).fallbackToDestructiveMigration().build()
            }

            return instance!!
        }
    }
}
