/*
 * Pairs recommendation entries (left) with top-rate products (right) in one result.
 */
package com.velrivex.poloniex.domain.model.spotearn

data class SpotEarnTopRateReturn(

    val left: List<SpotEarnRecommend>,
    val right: List<SpotEarnTopRateProduct>
)
