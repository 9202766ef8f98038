/*
 * Holds one trade message decoded from JSON with Gson; only id is required, and every other field
 * falls back to null when absent.
 */
package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.adapter.BigDecimalStringTypeAdapter
import com.google.gson.annotations.JsonAdapter

import java.math.BigDecimal

/**
 * amt, qty, px and size are decoded through BigDecimalStringTypeAdapter, while side, s, cT and ts
 * stay raw strings.
 */
data class FutureWsTradeBean(
    val id: String,
    val cT: String? = null,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val amt: BigDecimal? = null,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val qty: BigDecimal? = null,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val px: BigDecimal? = null,
    val side: String? = null,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val size: BigDecimal? = null,
    val s: String? = null,
    val ts: String? = null,
)
