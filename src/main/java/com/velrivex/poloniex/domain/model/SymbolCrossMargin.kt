/*
 * Pairs a required max leverage with a cross-margin flag that defaults to false.
 */
package com.velrivex.poloniex.domain.model

data class SymbolCrossMargin(
    val supportCrossMargin: Boolean = false,
    val maxLeverage: Int,
)
