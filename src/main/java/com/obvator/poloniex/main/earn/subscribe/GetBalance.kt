package com.obvator.poloniex.main.earn.subscribe

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber

/**
 * Each balance emission sets the subscribable maximum from the product currency's transferable
 * amount. An error is logged and ends the stream.
 */
internal fun SpotEarnSubscribeVM.getBalance() {
    viewModelScope.launch {
        balanceManager.repository.getSpotBalances()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .asFlow()
            .catch { e -> Timber.i(e) }
            .collectLatest {
                // Non-success results leave the maximum amount unchanged.
                if (it is NtsSpotBalancesFetchingResult.Success) {
                    it.balances.also { balances ->
                        balances.assets.find { it.currency == state.value.product?.currencyName }
                            ?.also { asset ->
                                applyMaxAmount(BigDecimal(asset.transferable))
                            } ?: run {
                            // With no asset for the product's currency, the maximum is cleared
                            // rather than kept.
                            applyMaxAmount(null)
                        }
                    }
                }
            }
    }
}
