package com.obvator.poloniex.model

import com.velrivex.poloniex.domain.model.Currency
import com.velrivex.poloniex.domain.model.DepositWithdrawal

/**
 * Pairs this record with the given currency by passing both to DepositWithdrawalPair.
 */
fun DepositWithdrawal.toDepositWithdrawalPair(currency: Currency) = DepositWithdrawalPair(this, currency)

/**
 * A deposit or withdrawal with the currency it is in.
 */
data class DepositWithdrawalPair(val depositWithdrawal: DepositWithdrawal, val currency: Currency)
