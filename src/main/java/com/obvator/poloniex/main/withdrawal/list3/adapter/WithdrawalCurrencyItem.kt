/*
 * Holds one coin row's data: currency, withdraw permission, crypto and fiat balances, icon URL and
 * rank.
 */
package com.obvator.poloniex.main.withdrawal.list3.adapter

import com.velrivex.poloniex.domain.model.Money
import com.velrivex.poloniex.domain.model.NewCurrency

data class WithdrawalCurrencyItem(
    val currency: NewCurrency,
    val canWithdraw: Boolean,
    val amountCrypto: Money?,
    val amountFiat: Money?,
    val iconUrl: String?,
    val rank: Int
)
