/*
 * Narrows each emitted all-position TP/SL screen state to its error message, and still emits equal
 * consecutive messages.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun Flow<FutureAllPositionTpSlViewModel.UiState>.getErrorMsg(): Flow<String?> = map {
    it.errorMsg
}
