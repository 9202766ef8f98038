/*
 * Room row in kumex_info holding one contract's info, keyed by symbol, with every other column
 * nullable. FutureLocalServiceImpl copies each field to and from KuMexInfo by name, so adding or
 * renaming a column means editing both mappings and changes the table schema.
 */
package com.velrivex.poloniex.cache.future

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.math.BigDecimal

/**
 * Room cannot store BigDecimal natively, so these columns depend on a type converter registered
 * with the database.
 */
@Entity(tableName = "kumex_info")
data class KuMexInfoEntity(
    @PrimaryKey
    var symbol: String,
    var bAsset: String?,
    var bCcy: String?,
    var qCcy: String?,
    var visibleStartTime: String?,
    var tradableStartTime: String?,
    var sCcy: String?,
    var tSz: BigDecimal?,
    var pxScale: String?,
    var lotSz: BigDecimal?,
    var minSz: BigDecimal?,
    var ctVal: BigDecimal?,
    var status: String?,
    var oDate: String?,
    var maxQty: BigDecimal?,
    var minQty: BigDecimal?,
    var marketMaxQty: BigDecimal?,
    var limitMaxQty: BigDecimal?,
    var maxPx: BigDecimal?,
    var minPx: BigDecimal?,
    var maxLever: BigDecimal?,
    var lever: BigDecimal?,
    var ctType: String?,
    var alias: String?,
    var iM: BigDecimal?,
    var mM: BigDecimal?,
    var mR: BigDecimal?,
    var buyLmt: String?,
    var sellLmt: String?
)
