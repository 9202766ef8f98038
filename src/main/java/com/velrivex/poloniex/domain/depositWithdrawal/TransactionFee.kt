package com.velrivex.poloniex.domain.depositWithdrawal

/**
 * The fee carried by TransactionFeesResult.Success; no caller reads its fields.
 */
class TransactionFee
