/*
 * Pulls the symbol price out of each single-position TP/SL screen state.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FuturePositionTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Shares its name with the edit-screen function in this package, and the receiver's UiState type
 * decides which one is called.
 */
fun Flow<FuturePositionTpSlViewModel.UiState>.getSymbolPrice(): Flow<FutureSymbolPrice?> = map {
    it.symbolPriceInfo
}
