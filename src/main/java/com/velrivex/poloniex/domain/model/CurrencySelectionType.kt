package com.velrivex.poloniex.domain.model

/**
 * Each object is a singleton, so comparisons can use identity. Invalid stands for a selection
 * outside the listed codes.
 */
sealed class CurrencySelectionType(val value: String) {
    object USD: CurrencySelectionType("USD")
    object EUR: CurrencySelectionType("EUR")
    object GBP: CurrencySelectionType("GBP")
    object CNY: CurrencySelectionType("CNY")
    object JPY: CurrencySelectionType("JPY")
    object KRW: CurrencySelectionType("KRW")
    object INR: CurrencySelectionType("INR")
    object Invalid: CurrencySelectionType("Invalid")
}
