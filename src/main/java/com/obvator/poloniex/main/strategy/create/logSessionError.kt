/*
 * Logs a session failure through Timber at info level, nothing more.
 */
package com.obvator.poloniex.main.strategy.create

import timber.log.Timber

fun StrategyCreateViewModel.logSessionError(e: Throwable) = Timber.i(e)
