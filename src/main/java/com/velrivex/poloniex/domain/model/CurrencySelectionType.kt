/*
 * Defines the fiat currency choices as a sealed set of objects, each carrying its code string.
 * Alongside it are a parser from that string and a crypto check. getCurrencySelectionType maps a
 * code back to its object and falls back to Invalid. entries lists the selectable choices without
 * Invalid.
 */
package com.velrivex.poloniex.domain.model

import timber.log.Timber

/**
 * 법정통화 타입 비교 함수
 *
 */
fun String.getCurrencySelectionType(): CurrencySelectionType {
    // Matching is exact and case-sensitive, so "usd" and "Invalid" both fall through to Invalid
    // and are logged at debug level.
    return when (this) {
        CurrencySelectionType.USD.value -> CurrencySelectionType.USD
        CurrencySelectionType.EUR.value -> CurrencySelectionType.EUR
        CurrencySelectionType.GBP.value -> CurrencySelectionType.GBP
        CurrencySelectionType.JPY.value -> CurrencySelectionType.JPY
        CurrencySelectionType.KRW.value -> CurrencySelectionType.KRW
        CurrencySelectionType.CNY.value -> CurrencySelectionType.CNY
        CurrencySelectionType.INR.value -> CurrencySelectionType.INR
        else -> {
            Timber.d("Invalid type: %s", this)
            CurrencySelectionType.Invalid
        }
    }
}


/**
 * 가상자산인가 ?
 *
 */
fun CurrencySelectionType.isCrypto(): Boolean {
    // All eight subclasses shown here map to false. Only a subclass outside this list would reach
    // else and count as crypto.
    return when (this) {
        is CurrencySelectionType.USD -> false
        is CurrencySelectionType.EUR -> false
        is CurrencySelectionType.GBP -> false
        is CurrencySelectionType.JPY -> false
        is CurrencySelectionType.KRW -> false
        is CurrencySelectionType.CNY -> false
        is CurrencySelectionType.INR -> false
        is CurrencySelectionType.Invalid -> false
        else -> true
    }
}

sealed class CurrencySelectionType(val value: String) {
    object USD: CurrencySelectionType("USD")
    object EUR: CurrencySelectionType("EUR")
    object GBP: CurrencySelectionType("GBP")
    object CNY: CurrencySelectionType("CNY")
    object JPY: CurrencySelectionType("JPY")
    object KRW: CurrencySelectionType("KRW")
    object INR: CurrencySelectionType("INR")
    object Invalid: CurrencySelectionType("Invalid")

    /**
     * entries builds a new list on every read and leaves out Invalid. Parsing any entry's value
     * returns that same entry.
     */
    companion object {
        /** The currencies a user can pick, in declaration order. */
        val entries: List<CurrencySelectionType> get() = listOf(USD, EUR, GBP, CNY, JPY, KRW, INR)
    }
}
