package com.obvator.poloniex.main.nts.wallet2.currencydetail

/**
 * Collect data after [combineDataZipper].
 * The emitted values are ignored.
 */
internal suspend fun combineDataCollector(it: Unit) {
}
