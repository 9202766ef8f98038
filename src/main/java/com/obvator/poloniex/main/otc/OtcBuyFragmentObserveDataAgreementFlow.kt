/*
 * Turns UI states into their showAgreement values, skipping null ones.
 */
package com.obvator.poloniex.main.otc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal fun Flow<OtcBuyVM.UiState>.toAgreementFlow(): Flow<Boolean> {
    return mapNotNull { it.showAgreement }
}
