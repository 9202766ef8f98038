/*
 * Room data access interface for the margin table, generated by Room.
 */
package com.velrivex.poloniex.cache.margin

import androidx.room.Dao

@Dao
interface MarginDao {

}
