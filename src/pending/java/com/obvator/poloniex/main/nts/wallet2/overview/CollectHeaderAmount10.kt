/*
 * Shows each string as the header's first value, abandoning an unfinished display as soon as newer
 * text arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun Flow<String>.collectHeaderAmount10(fragment: WalletOverviewFragment) = collectLatest { data ->
	showHeaderAmount10(fragment, data)
}
