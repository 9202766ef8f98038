/*
 * Logs a fee-rate failure through Timber at info level, nothing more.
 */
package com.obvator.poloniex.main.strategy.create

import timber.log.Timber

fun StrategyCreateViewModel.logFeeRateError(e: Throwable) = Timber.i(e)
