package com.obvator.poloniex.main.activity.cm.future

import com.jallelor.sdk.SdkHelpers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

/**
 * Errors go to handleHistoryError; collectLatest drops unfinished work when newer results
 * arrive.
 */
internal suspend fun ValnoViaVM.getHistoryNormalOrder(map: Map<String, Any>) {
    SdkHelpers.toMainThreadFlow(repository.getHistoryOrders(map), "observeOn(...)")
        .catch { handleHistoryError(it) }
        .collectLatest { applyHistoryNormalOrder(it) }
}
