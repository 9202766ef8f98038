package com.velrivex.poloniex.domain.model

/**
 * @description:收藏交易相关数据
 */
data class FavoriteBean(
    val userId: Long = 0,
    val symbol: String,
    var sort: Int = 0,
)
