/*
 * Looks up the display symbol for a currency id from the holdings flow and stores it in assetName.
 * On each emission, and on an upstream error, it then calls loadDetail.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.OtcFiatBean
import com.jallelor.sdk.SdkHelpers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

internal suspend fun OtcBuyVM.loadSymbol(
    currencyId: String,
    onError: ((String, String) -> Unit)?
) {
    // Fiat list observed on its scheduler and exposed as a Flow
    SdkHelpers.toMainThreadFlow(repository.getHoldings(), "observeOn(...)")
        .catch { handleSymbolError(it, onError) }
        .collectLatest { updateSymbol(it, currencyId, onError) }
}

private fun OtcBuyVM.handleSymbolError(
    e: Throwable,
    onError: ((String, String) -> Unit)?
) {
    // When the holdings fail, "$" becomes the fallback symbol so loadDetail still has a name to
    // work with.
    assetName = "$"
    loadDetail(onError)
    // The error callback runs only after loadDetail has started. Non-API errors are reported with
    // code "-1".
    if (onError == null) return
    if(e is ApiException) {
        onError(e.errorCode, e.errorMsg?: "")
    } else {
        onError("-1", e.localizedMessage ?: "")
    }
}

private fun OtcBuyVM.updateSymbol(
    result: List<OtcFiatBean>,
    currencyId: String,
    onError: ((String, String) -> Unit)?
) {
    // Stays null when no holding matches currencyId, and loadDetail is called anyway.
    assetName = result.find { it.currencyId == currencyId }?.symbol
    loadDetail(onError)
}
