/*
 * Writes an enable-cross-margin result into the view model's state. Success clears openMarginError
 * and switches to margin wallet mode. An error turns its code into openMarginError through
 * OpenMarginUtil.errorFromCode.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.poloniex.domain.crossmargin.EnableCrossMarginResult
import com.velrivex.poloniex.domain.model.OpenMarginError
import com.obvator.poloniex.main.nts.trade.util.OpenMarginUtil
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal fun WalletSpotNewViewModel.fetchEnableCrossMarginResultCollector(result: EnableCrossMarginResult) {
    when (result) {
        is EnableCrossMarginResult.Success -> {
            // update may run this lambda again if the state changes at the same time, so the copy
            // must stay free of side effects.
            mutableState.update {
                it.copy(
                    openMarginError = OpenMarginError.NONE,
                )
            }
            Timber.d("fetchEnableCrossMarginResult Success")
            // The page turns to margin wallet mode, and the flag is stored (through apply).
            setMarginWalletMode(true)
        }
        is EnableCrossMarginResult.Error -> {
            mutableState.update {
                // The positional null sets the state's first copy parameter, together with the
                // mapped error.
                it.copy(
                    null,
                    openMarginError = OpenMarginUtil.errorFromCode(result.code)
                )
            }
            Timber.d("fetchEnableCrossMarginResult false")
        }
    }
}
