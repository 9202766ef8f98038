package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.adapter.BigDecimalStringTypeAdapter
import com.google.gson.annotations.JsonAdapter
import java.math.BigDecimal

/**
 * Mark price pushed over the websocket; property names match the JSON keys.
 */
data class WsMarkPriceBean (
    val ts: Long?,
    val s: String?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val mPx: BigDecimal?
)
