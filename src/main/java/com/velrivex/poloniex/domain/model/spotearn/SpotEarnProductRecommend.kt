/*
 * Pairs a read-only recommendation list with a mutable list of top-rate products.
 */
package com.velrivex.poloniex.domain.model.spotearn

data class SpotEarnProductRecommend(val left:List<SpotEarnRecommend>, val right:MutableList<SpotEarnTopRateProduct>)
