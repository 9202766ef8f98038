package com.obvator.poloniex.main.activity.cm.convert

import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.obvator.poloniex.main.activity.cm.future.FuturePositionHistoryVM
import com.obvator.poloniex.main.activity.cm.future.ValnoViaVM
import com.obvator.poloniex.main.activity.cm.spot.ActivitySpotDetailVM
import com.obvator.poloniex.main.activity.search.ActivitySpotSearchViewModel
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.activity.search.SymbolInfoComparator
import com.obvator.poloniex.main.futures.trade.selleza.history.FuturesSelleZaHistoryViewModel
import com.obvator.poloniex.main.strategy.futures.StrategyAiListViewModel

/**
 * Puts a loaded list into a screen's UI state; [case] selects which screen and field.
 */
class ConvertStateReducer(val items: List<Any>, val case: Int) : Function1<Any?, Any?> {

    // The list arrives untyped; each case knows its element type.
    @Suppress("UNCHECKED_CAST")
    private fun <T> typedItems(): List<T> = items as List<T>

    // Cases 11 and 15 to 17 (redemption list, strategy bot lists) filled UiState fields of other
    // versions of those view models and are left out.
    /**
     * p1 is the screen's current state and must be the UiState type that case expects; any other
     * type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (case) {
            0 -> (p1 as ActivitySpotConvertViewModel.UiState).copy(convertItems = typedItems())
            // Replaces the history list and keeps the earlier hasMoreData flag.
            1 -> FuturePositionHistoryVM.UiState(typedItems(), (p1 as FuturePositionHistoryVM.UiState).hasMoreData)
            // Keeps the list and sets hasMoreData only when exactly 10 items arrived: 10 means
            // another page may exist, 0 to 9 means the last page.
            2 -> FuturePositionHistoryVM.UiState((p1 as FuturePositionHistoryVM.UiState).history, items.size == 10)
            3 -> (p1 as ValnoViaVM.UiState).copy(history = typedItems())
            4 -> (p1 as ValnoViaVM.UiState).copy(pairLiveData = typedItems<KuMexInfo>().map { PairBean(
                    it.symbol,
                    symbol = it.symbol,
                    kuMexInfo = it,
            ) })
            // A full page of 20 items means more may follow; 19 or fewer ends paging. Cases 6 and
            // 7 use the same rule.
            5 -> (p1 as ValnoViaVM.UiState).copy(hasMore = items.size == 20)
            6 -> (p1 as ValnoViaVM.UiState).copy(hasMore = items.size == 20)
            7 -> (p1 as ValnoViaVM.UiState).copy(hasMore = items.size == 20)
            8 -> ActivitySpotDetailVM.UiState(typedItems())
            // id carries the currency id as text; symbol stays empty.
            9 -> ActivitySpotSearchViewModel.UiState(typedItems<NewCurrency>().map {
                PairBean(it.currency,
                        id = it.currencyId.toString())
            })
            // Sorted before mapping, so the search list follows SymbolInfoComparator order rather
            // than load order.
            10 -> ActivitySpotSearchViewModel.UiState(typedItems<SymbolInfo>().sortedWith(SymbolInfoComparator()).map {
                PairBean(it.displayName, symbol = it.symbol)
            })
            12 -> (p1 as FuturesSelleZaHistoryViewModel.UiState).copy(positionList = typedItems())
            13 -> (p1 as FuturesSelleZaHistoryViewModel.UiState).copy(positionList = typedItems())
            // Same full-page rule with a page size of 10.
            14 -> (p1 as FuturesSelleZaHistoryViewModel.UiState).copy(hasMoreData = items.size == 10)
            else -> (p1 as StrategyAiListViewModel.UiState).copy(list = typedItems())
        }
    }
}
