/*
 * Acts as one callback for CurrencyInfoDetailViewModel, with its meaning chosen by kind: 0 takes a
 * loaded CurrencyDetailInfo, 1 handles a Throwable, and any other value treats the argument as a
 * new currency id. The param is cast to the type for its kind, so a mismatched argument throws
 * ClassCastException.
 */
package com.obvator.poloniex.main.currencyInfo.viewModel

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.CurrencyDetailInfo

class CurrencyInfoDetailHandler(private val viewModel: CurrencyInfoDetailViewModel, private val kind: Int) :
    ((Any?) -> Unit) {

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                with(viewModel) {
                    val data = param as CurrencyDetailInfo
                    loadingState.value = data
                    tokenManager.setState(0, true)
                }
            }

            1 -> {
                val t = param as Throwable
                if (t is ApiException) {
                    viewModel.detailResult.value = t.errorMsg
                } else if (t is ClassCastException) {
                    viewModel.tokenManager.setState(0, false)
                    val preCurrencyId = viewModel.currencyId
                    viewModel.loadingState.value = CurrencyDetailInfo("", preCurrencyId, preCurrencyId)
                } else {
                    viewModel.detailResult.value = t.message
                }
            }

            else -> {
                val currencyId = param as String
                // Reporting the same id again does nothing, so loadDetail runs only on a real
                // change.
                if (viewModel.currencyId != currencyId) {
                    viewModel.currencyId = currencyId
                    viewModel.loadDetail()
                }
            }
        }
    }
}
