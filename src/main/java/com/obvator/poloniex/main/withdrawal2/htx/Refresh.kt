/*
 * Loads the currency list, account balances and delisting data, then writes the results into the
 * view model's state. The public refresh stores the requested currency and launches the private
 * suspend refresh. That suspend function combines three repository streams: platform status,
 * transfer fee cast to SpotAccountOverview, and market status. Each combined emission updates the
 * currency list, the matching currency and its USDT rate, the matching balance and the delisting
 * rows. Errors are logged through Timber, and collection ends.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.velrivex.poloniex.domain.utils.PriceUtils
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.withdrawal.v3.dialog.UpcomingTokenDelisting
import io.reactivex.BackpressureStrategy
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

/**
 * Loads the currency, its balance and the delistings for [currency].
 */
internal fun WithdrawalHtxViewModel.refresh(currency: String) {
    // The combine lambda reads exchangeRate on every emission, so it must be assigned before the
    // launch.
    exchangeRate = currency
    viewModelScope.launch { refresh() }
}

private suspend fun WithdrawalHtxViewModel.refresh() {
    // Nothing runs until each of the three sources has emitted once. After that, any new emission
    // reruns the lambda with the latest value from each source.
    combine(
        newTradeSystemRepository.getPlatformStatus().asFlow(),
        newTradeSystemRepository.getTransferFee("", "").compose(SchedulingTransformer(1)).cast(SpotAccountOverview::class.java)
            .toFlowable(BackpressureStrategy.LATEST).asFlow(),
        newTradeSystemRepository.getMarketStatus().asFlow()
    ) { currencyList, capitalFlow, tokenDelistingList ->
        assetList = currencyList
        mutableState.update { current -> current.copy(remoteCurrencies = currencyList) }
        // When no currency matches, currency and currencyRate keep their previous values.
        currencyList?.firstOrNull { it.currency == exchangeRate }?.let {
            mutableState.update { current -> current.copy(currency = it) }
            mutableState.update { current ->
                current.copy(currencyRate = exchangeRates.findUsdtPrice(quoteCurrency, exchangeRate))
            }
        }

        // Exactly one branch runs, because update returns Unit and let therefore yields non-null.
        // With no matching asset, a SpotCurrencyAsset holding only the currency replaces the old
        // one.
        capitalFlow.assets.firstOrNull { it.currency == exchangeRate }?.let {
            mutableState.update { current -> current.copy(currencyAsset = it) }
        } ?: run {
            mutableState.update { current -> current.copy(currencyAsset = SpotCurrencyAsset(currency = exchangeRate)) }
        }
        
        val list = arrayListOf<UpcomingTokenDelisting>()
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        tokenDelistingList!!.forEach { d ->
            // Only assets of the delisted currency that still hold a balance
            capitalFlow.assets.firstOrNull { it.currency == d.currency && !it.is0Acailable() }?.let { a ->
                val currencyRate = PriceUtils.getFiatUsdRate(sharedPreferences.getCurrency(), assetsManager.exchangeRatesFlow.value)
                // The fiat value is the available amount times the fiat-USD rate. For example, 10
                // × 1.5 gives 15, which is shown with 2 decimals.
                val usdtPrice = a.availableAmount.multiply(currencyRate)
                val day = d.delistDay.toInt()
                // The precision comes from the selected currency's first blockchain, not from
                // d.currency, and falls back to 2.
                val precision = state.value.currency?.blockchains?.firstOrNull()?.decimals?.toInt() ?: 2
                withdrawalStep = precision
                list.add(
                    UpcomingTokenDelisting(
                        publicMarketsManager.getIconUrl(d.currency, whiteListEnabled),
                        d.currency,
                        FormatUtils.formatWithPattern(
                            a.available.toBigDecimal().toDouble(),
                            precision,
                            true,
                            true
                        ),
                        FormatUtils.formatWithPattern(
                            usdtPrice.toDouble(),
                            2,
                            true,
                            true
                        ),
                        format.format(d.delistDate),
                        day
                    )
                )
            }
        }
        // The list is rebuilt on each emission and published once. It is empty when no delisted
        // currency still holds a balance.
        mutableState.update { current -> current.copy(tokenDelistingList = list) }
    }.catch { err -> Timber.d("refresh combine error $err") }.collectLatest {  }
}
