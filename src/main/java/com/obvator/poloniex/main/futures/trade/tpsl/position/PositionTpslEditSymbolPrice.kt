/*
 * Pulls the symbol price out of each position TP/SL edit screen state.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturesPositionTpslEditViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The receiver type separates this overload from the same-named getSymbolPrice for
 * FuturePositionTpSlViewModel states.
 */
fun Flow<FuturesPositionTpslEditViewModel.UiState>.getSymbolPrice(): Flow<FutureSymbolPrice?> = map {
    it.symbolPriceInfo
}
