/*
 * Turns one server page of capital records into list rows, then merges those rows with the ones
 * already shown. It also updates the view model's paging state: the page index, the end-of-list
 * flag and the list itself.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.velrivex.poloniex.domain.model.CopyTradeBasePageBean
import com.velrivex.poloniex.domain.model.CopyTradeCapitalBean
import com.velrivex.poloniex.domain.globalsearch.SwitchActionFunction
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.main.activity.cm.convert.ConvertStateReducer
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem

internal suspend fun ValnoViaVM.applyCopyTradePage(bean: CopyTradeBasePageBean<CopyTradeCapitalBean>) {
    // Amount uses toPlainString plus the currency, so 1E+2 in USDT shows as "100 USDT". For the
    // type, TRANSFER rows show their category, and every other bizType shows itself.
    val list = bean.items.map {
        ValnoViaListItem(
            id = it.id,
            conditions = (it.remark ?: ""),
            amount = "${it.amount.decimalOrDefault("0").toPlainString()} ${it.currency}",
            state = when (it.status) {
                // Status codes other than 1, 2 and 3 leave the state label blank.
                1 -> "Pending"
                2 -> "Completed"
                3 -> "FAILED"
                else -> ""
            },
            symbol = (it.currency ?: ""),
            createTime = it.createdAtTimestamp,
            type = it.bizType.let { type ->
                when (type) {
                    "TRANSFER" -> it.category
                    "SHARE_PROFIT" -> it.bizType
                    else -> it.bizType
                }
            },
        )
    }
    // The refresh stop signal is sent before any state change, whichever paging branch follows.
    stopRefreshSignal()
    val history = (state.value as ValnoViaVM.UiState).history
    // A first page replaces the loaded records; later pages are combined with them
    val newList = if (isFirstPage) list else (history ?: emptyList()) + list
    // Paging ends once the merged count reaches totalNum, for example 40 rows against a total of
    // 35. Then SwitchActionFunction(18) is applied; otherwise SwitchActionFunction(17) is applied.
    if (newList.size >= bean.totalNum) {
        updateState { SwitchActionFunction(18)(it) as ValnoViaVM.UiState }
    } else {
        // More records remain on the server: move on to the next page
        pageIndex++
        updateState { SwitchActionFunction(17)(it) as ValnoViaVM.UiState }
    }
    // The merged list is applied last, after the paging flag, through ConvertStateReducer with 3.
    updateState { ConvertStateReducer(newList, 3)(it) as ValnoViaVM.UiState }
}
