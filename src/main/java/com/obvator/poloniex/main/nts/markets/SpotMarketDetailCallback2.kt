/*
 * Handles one outcome of a spot order-book request: kind 0 takes a Throwable, logs its message and
 * posts an error text to errorEvent, while other kinds take a list of order books and post the one
 * matching the current symbol and selected scale to depthLiveData.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import timber.log.Timber

class SpotMarketDetailCallback2(
    @JvmField val viewModel: SpotMarketDetailViewModel,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val throwable = value as Throwable
                val message = throwable.message
                if (message != null) {
                    Timber.d(message)
                }
                // ApiException's errorMsg is used instead of the raw message, and that raw message
                // may be null.
                if (throwable is ApiException) {
                    viewModel.errorEvent.value = throwable.errorMsg
                } else {
                    viewModel.errorEvent.value = throwable.message
                }
            }
            else -> {
                val list = value as List<NTSOrderBooks>
                val selectedBooks = list.firstOrNull {
                    it.symbol == viewModel.currentSymbol &&
                            it.scale == viewModel.pageNumberLiveData.value
                }
                // When no book matches, depthLiveData keeps its previous value.
                if (selectedBooks != null) {
                    viewModel.depthLiveData.value = selectedBooks
                }
            }
        }
    }
}
