package com.velrivex.poloniex.domain.balance

/**
 * One balance of NtsBalancesFetchingResult.Success; no caller reads its fields.
 */
class NtsBalance
