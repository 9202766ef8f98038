package com.velrivex.poloniex.domain.model

import com.velrivex.poloniex.domain.adapter.BigDecimalStringTypeAdapter
import com.google.gson.annotations.JsonAdapter
import java.math.BigDecimal

/**
 * Index price pushed over the websocket; property names match the JSON keys.
 */
data class WsIndexPriceBean(
    val ts: Long?,
    val s: String?,
    @JsonAdapter(BigDecimalStringTypeAdapter::class)
    val iPx: BigDecimal?
)
