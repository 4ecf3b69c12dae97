package com.selvalio.appmarket.db

import androidx.room.Dao

/**
 * Named by UPhoneDatabase.userDao(); no code queries users yet, so it declares no queries.
 */
@Dao
interface UserDao
