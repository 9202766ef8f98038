/*
 * Places a market order with the selected futures coupon. It shows the loading dialog, sends the
 * symbol, leverage, side and position side, and routes errors to the error handler and emissions
 * to the success handler, both of which close the dialog.
 */
package com.obvator.poloniex.main.futures.trial.viewmodel

import com.obvator.poloniex.main.futures.trial.viewmodel.FutureCouponPlaceOrderViewModel.UiState
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.rx2.asFlow

internal suspend fun FutureCouponPlaceOrderViewModel.placeOrderCoroutine(leverage: String, side: String) {
    showLoadingDialog()
    // With no symbol or reward detail set, an empty string is sent instead of the request being
    // skipped.
    val symbol = currentSymbolItem?.kuMexInfo?.symbol ?: ""
    val rewardId = (mutableState.value as UiState).rewardDetail?.rewardId ?: ""
    // Always a market order; the coupon's reward id goes in the remark.
    futureRepository.futureCouponCreateOrder(
        symbol = symbol,
        leverage = leverage,
        side = side,
        remark = rewardId,
        type = "market",
        posSide = posSide
    )
        .asFlow()
        .catch { handlePlaceOrderError(it) }
        .collectLatest { handlePlaceOrderSuccess() }
}
