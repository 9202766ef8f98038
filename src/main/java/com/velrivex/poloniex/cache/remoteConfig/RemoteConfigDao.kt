/*
 * Room DAO interface for the remote_config table; it declares no methods.
 */
package com.velrivex.poloniex.cache.remoteConfig

import androidx.room.Dao

@Dao
interface RemoteConfigDao {

}
