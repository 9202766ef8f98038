/*
 * Room table "mapData" holding one string value per unique string key.
 */
package com.cylabex.data.database.table

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "mapData")
data class MapDataEntity(@PrimaryKey var key: String, var value: String) {
    /**
     * Room skips this no-argument constructor and builds rows through the primary one.
     */
    @Ignore
    constructor() : this("", "")
}
