/*
 * Feeds customers from customerManager, via SdkHelpers.toMainThreadFlow, to customerCollector;
 * failures go to customerErrorHandler, and a newer customer cancels unfinished handling.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun WalletFutureNewViewModel.observeCustomerFlow() {
    com.jallelor.sdk.SdkHelpers.toMainThreadFlow(customerManager.observeCustomer(), "observeOn(...)")
        .catch(customerErrorHandler())
        .collectLatest(customerCollector())
}
