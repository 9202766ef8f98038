/*
 * Turns UI states into otcOrderQuote values; a state with a null quote emits nothing.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcOrderQuote
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal fun Flow<OtcBuyVM.UiState>.toOtcOrderQuoteFlow(): Flow<OtcOrderQuote> {
    return mapNotNull { it.otcOrderQuote }
}
