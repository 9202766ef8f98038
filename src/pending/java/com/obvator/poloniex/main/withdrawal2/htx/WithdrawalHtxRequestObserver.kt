/*
 * Hands view model requests to requestCollector; a newer request cancels older handling.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import kotlinx.coroutines.flow.collectLatest

suspend fun WithdrawalHtxFragment.observeRequests() =
	(viewModel as WithdrawalHtxViewModel).requestFlow.collectLatest(requestCollector())
