package com.velrivex.poloniex.domain.lending

/**
 * One entry of LendingEarningResult.Success; no caller reads its fields.
 */
class LendingEarnings
