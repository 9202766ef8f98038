/*
 * Row model for a currency picker: a mutable name plus two flags.
 */
package com.velrivex.poloniex.domain.wallet.bean

data class PopCurrencyBean(
    var name: String,
    val isSelect: Boolean,
    val isCurrency: Boolean
)
