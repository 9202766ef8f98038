/*
 * Bundles an optional recommendation block with the mutable list of earn products.
 */
package com.velrivex.poloniex.domain.model.spotearn

data class SpotEarnProductReturn(val recommend:SpotEarnProductRecommend?, val products:MutableList<SpotEarnProduct>)
