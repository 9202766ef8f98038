/*
 * Keeps string values by key in CacheDatabase's map table: getValue queries on the caller's
 * thread, while saveValue hands the insert to ThreadUtils.runAsync, and both only log disk I/O and
 * disk-full errors.
 */
package com.cylabex.data.database

import android.database.sqlite.SQLiteDiskIOException
import android.database.sqlite.SQLiteFullException
import com.cylabex.data.database.table.MapDataEntity
import com.cylabex.utils.common.StringUtils
import com.cylabex.utils.common.ThreadUtils

/**
 * 保存KV的数据
 */
object CacheManager {

    fun getValue(key: String): String {
        // Stays empty when the key is missing, its value is null or a disk error is caught, so
        // callers test isEmpty rather than null.
        var result = ""
        try {
            val database = CacheDatabase.getDatabase()
            val mapEntity = database.getMapDao().getMapData(key)
            result = StringUtils.nullToEmpty(mapEntity?.value)
        } catch (e: SQLiteDiskIOException) {
            e.printStackTrace()
        } catch (e: SQLiteFullException) {
            e.printStackTrace()
        }
        return result
    }

    fun saveValue(key: String, value: String) {
        ThreadUtils.runAsync {
            try {
                val database = CacheDatabase.getDatabase()
                database.getMapDao().insertValue(MapDataEntity(key, value))
            } catch (e: SQLiteDiskIOException) {
                e.printStackTrace()
            } catch (e: SQLiteFullException) {
                e.printStackTrace()
            }
        }
    }

}
