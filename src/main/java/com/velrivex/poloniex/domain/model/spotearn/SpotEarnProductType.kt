/*
 * Classifies an earn product as one of exactly two kinds: flexible or fixed-term.
 */
package com.velrivex.poloniex.domain.model.spotearn

enum class SpotEarnProductType{
    // 活期
    FLEXIBLE,
    // 定期
    FIXED
}
