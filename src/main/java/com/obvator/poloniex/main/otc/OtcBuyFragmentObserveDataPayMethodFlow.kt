/*
 * Turns UI states into their payMethod values; states with null payMethod emit nothing.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal fun Flow<OtcBuyVM.UiState>.toPayMethodFlow(): Flow<OtcPayMethod> {
    return mapNotNull { it.payMethod }
}
