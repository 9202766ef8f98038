/*
 * Room table "proxy" holding one row per name, which is the primary key.
 */
package com.velrivex.poloniex.cache.proxy

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "proxy")
class ProxyEntity constructor(
        @PrimaryKey @JvmField val name: String
)
