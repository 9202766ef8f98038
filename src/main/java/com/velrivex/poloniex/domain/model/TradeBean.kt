/*
 * Moshi model of a price, tradable quantity and order count, all BigDecimal.
 */
package com.velrivex.poloniex.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Absent JSON keys keep the zero defaults, since the generated adapter honors constructor
 * defaults.
 */
@JsonClass(generateAdapter = true)
data class TradeBean(
    /**
     * 可成交数量
     */
    @Json(name = "num")
    val num: BigDecimal = BigDecimal("0"),

    /**
     * 价格
     */
    @Json(name = "price")
    val price: BigDecimal = BigDecimal("0"),

    @Json(name = "ordersCount")
    val ordersCount: BigDecimal = BigDecimal("0"),

    )
