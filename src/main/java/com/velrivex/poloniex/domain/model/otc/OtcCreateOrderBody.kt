/*
 * Carries the values needed to create an order as one Serializable object, with both amounts held
 * as strings.
 */
package com.velrivex.poloniex.domain.model.otc

import java.io.Serializable

data class OtcCreateOrderBody (
    val tradeId : Int,
    val amount : String,
    val fiatAmount : String,
    val quoteToken : String,
    val cryptoAssetId : Int,
    val type : Int,
    val mfas: Map<String, Any>
) : Serializable
