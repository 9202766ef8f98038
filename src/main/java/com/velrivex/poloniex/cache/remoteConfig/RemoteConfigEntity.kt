/*
 * Room row type for the "remote_config" table, holding feature switches, minimum supported app and
 * OS numbers, support and legal link strings, and a marketing-preferences map, keyed by
 * remoteConfigId.
 */
package com.velrivex.poloniex.cache.remoteConfig

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The eight non-null Boolean flags always hold a value, while supportWithdrawalAutoBorrow,
 * supportConvertTrx and every String, Int and Map column may be null. Because all properties are
 * var in a data class, equality and copy() compare and copy every column, including the key.
 */
@Entity(tableName = "remote_config")
data class RemoteConfigEntity constructor(
        var sideLoadedCurrent: String?,
        var minSupportedApp: Int?,
        var minSupportedOS: Int?,
        var trollboxEnabled: Boolean,
        var taxIdEnabled: Boolean,
        var tier1Enabled: Boolean,
        var marketGroupsEnabled: Boolean,
        var transferBalancesEnabled: Boolean,
        var futuresEnabled: Boolean,
        var futuresBetaEnabled: Boolean,
        var zendeskEnabled: Boolean,
        var privacyPolicy: String?,
        var support: String?,
        var supportForm: String?,
        var termsOfService: String?,
        var appStore: String?,
        var sideLoadedDownload: String?,
        var futuresSupport: String?,
        var futuresShare: String?,
        var marginSupport: String?,
        var marginAbout: String?,
        var listedAssets: String?,
        var marketingPreferencesMap: Map<String, String>?,
        var marginLeverage: String?,
        @PrimaryKey var remoteConfigId: Int?,
        var supportWithdrawalAutoBorrow: Boolean?,
        var supportConvertTrx: Boolean?
)
