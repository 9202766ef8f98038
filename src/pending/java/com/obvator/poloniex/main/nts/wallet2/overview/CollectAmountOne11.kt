/*
 * Shows each string as the header's second value, dropping an unfinished display once newer text
 * arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Flow<String>.collectAmountOne11(fragment: WalletOverviewFragment) = collectLatest { data ->
	showAmountOne11(fragment, data)
}
