/*
 * Builds the next UI state from a given list for one of three view models, chosen by mode. Each
 * branch returns a copy of the incoming state with its list field replaced, and mode 1 also sets
 * stopRefresh.
 */
package com.obvator.poloniex.main.activity.cm.future

import com.obvator.poloniex.main.brilavo.adapter.BrilavoAssetsAdapter
import com.obvator.poloniex.main.brilavo.viewmodel.BrilavoAssetsViewModel
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.main.search.GlobalSearchVM
import com.obvator.poloniex.main.search.bean.GlobalSearchListItem

class ValnoViaStateUpdater(val list: ArrayList<Any>, val mode: Int) :
    Function1<Any, Any> {
    /**
     * The list casts are unchecked, so items of the wrong type are not caught here. They fail
     * later, when the list is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any): Any {
        return when (mode) {
            0 -> (state as ValnoViaVM.UiState).copy(history = list as List<ValnoViaListItem>)
            1 -> (state as BrilavoAssetsViewModel.UiState).copy(list = list as List<BrilavoAssetsAdapter.Item>, stopRefresh = true)
            else -> (state as GlobalSearchVM.UiState).copy(trendData = list as List<GlobalSearchListItem>)
        }
    }
}
