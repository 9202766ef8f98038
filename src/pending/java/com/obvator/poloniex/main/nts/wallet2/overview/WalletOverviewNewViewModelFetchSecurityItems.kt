/*
 * Collects the security items for BizType.THIRD_BIND and hands each emission to
 * securityItemsCollector for this view model.
 */
package com.obvator.poloniex.main.nts.wallet2.overview

import com.velrivex.poloniex.domain.model.BizType

import kotlinx.coroutines.flow.collectLatest

suspend fun WalletOverviewNewViewModel.fetchSecurityItems() {
	securityCenterManager.getSecurityItems(BizType.THIRD_BIND).collectLatest(securityItemsCollector(this))
}
