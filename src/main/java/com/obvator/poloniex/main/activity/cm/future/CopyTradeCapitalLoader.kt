/*
 * Loads one page of twenty copy-trade capital records as a flow, sending any error to
 * handleCopyTradeCapitalError and each result to applyCopyTradePage.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.obvator.poloniex.main.activity.quarterAgoDate
import com.obvator.poloniex.utils.DateUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.rx2.asFlow

internal suspend fun ValnoViaVM.loadCopyTradeCapitalData() {
    // A missing range start falls back to quarterAgoDate, and a missing end falls back to the end
    // of today.
    repository.copyTradeCapitalRecord(
        currentPage = pageIndex,
        pageSize = 20,
        start = timeRange.first.let { it ?: quarterAgoDate }.time,
        end = timeRange.second.let { it ?: DateUtils.endOfToday() }.time
    ).asFlow()
        .catch { e ->
            handleCopyTradeCapitalError(e)
        }
        .collect { bean ->
            applyCopyTradePage(bean)
        }
}
