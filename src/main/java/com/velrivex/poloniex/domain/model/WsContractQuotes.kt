package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.adapter.BigDecimalStringTypeAdapter
import com.google.gson.annotations.JsonAdapter
import java.math.BigDecimal

/**
 * Contract quote pushed over the websocket; property names match the JSON keys.
 */
data class WsContractQuotes(
    val s: String,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val o: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val l: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val h: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val c: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val qty: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val amt: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val tC: BigDecimal?,
    val sT: Long?,
    var cT: Long?,
    val dN: String?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val dC: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val bPx: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val bSz: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val aPx: BigDecimal?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val aSz: BigDecimal?
)
