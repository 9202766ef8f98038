/*
 * Groups the fields of one order placement into a single immutable value with generated equality
 * and copy.
 */
package com.velrivex.poloniex.domain.model.smartOrder

/**
 * Only size and the six sl/tp price fields accept null; nothing here ties hasSl or hasTp to
 * whether those fields are set.
 */
data class TpSlPlaceOrderBody(
    val symbol: String,
    val source: String,
    val side: String,
    val size: String?,
    val posSide: String,
    val mgnMode: String,
    val hasSl: Boolean,
    val hasTp: Boolean,
    val slTrgPx: String?,
    val slPx: String?,
    val slTrgPxType: String?,
    val tpTrgPx: String?,
    val tpPx: String?,
    val tpTrgPxType: String?,
    val bizType: String,
    val type: Int,
    val zone: Int,
)
