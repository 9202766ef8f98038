/*
 * Serves two callbacks for FuturesMarketDetailViewModel. Kind 0 receives a Disposable and clears
 * all of the view model's stored disposables. Any other kind publishes the first contract quote's
 * c value as the last price, using zero when c is null.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.domain.model.ContractQuotes
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

/**
 * FuturesMarketDetailViewModel中lambda方法
 */
class FuturesMarketDetailCallback(
    @JvmField val viewModel: FuturesMarketDetailViewModel,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast only checks the type, and the received Disposable itself is not stored.
                value as Disposable
                viewModel.disposables.clear()
            }
            else -> {
                val snapshotData = value as List<ContractQuotes>
                if (!snapshotData.isNullOrEmpty()) {
                    val firstOrNull = snapshotData.first()
                    viewModel.lastPriceEvent.value = firstOrNull.c ?: BigDecimal.ZERO
                }
            }
        }
    }
}
