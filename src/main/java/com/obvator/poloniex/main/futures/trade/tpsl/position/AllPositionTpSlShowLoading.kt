/*
 * Maps each all-position TP/SL screen state to its loading flag, emitting once for every upstream
 * state.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<FutureAllPositionTpSlViewModel.UiState>.getShowLoading(): Flow<Boolean?> = map {
    it.showLoading
}
