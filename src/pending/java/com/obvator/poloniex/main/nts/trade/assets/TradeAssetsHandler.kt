/*
 * Drives data loading for the trade assets view model as one callable whose behaviour is picked by
 * its action code, one code per stream it handles. A Session (1) starts a spot balance fetch,
 * whose result (0) stores assets and, when there are any, subscribes tickers (2), icons and
 * exchange rates. The first ticker list subscribes currencies (3); rates are reduced to one
 * BigDecimal by action 5 inside RateMapper and stored by the fallback branch. Every subscription
 * is added to viewModel.disposables, and most branches end by calling updateAssets to rebuild the
 * shown items.
 */
package com.obvator.poloniex.main.nts.trade.assets

import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.MarginRiskLevel
import com.velrivex.poloniex.domain.model.Session
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.nts.defaultResult
import com.obvator.poloniex.main.nts.findUsdPrice
import com.obvator.poloniex.main.nts.markets.ResultHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.math.RoundingMode
import timber.log.Timber

class TradeAssetsHandler(val viewModel: TradeAssetsViewModel, val action: Int) : (Any?) -> Any {

    /**
     * Set on the first ticker list this instance receives, so currencies are subscribed once per
     * handler; each new action 2 handler starts false again.
     */
    private var currenciesSubscribed = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        // Every branch returns Unit except action 5, which returns the BigDecimal rate that
        // RateMapper needs.
        when (action) {
            0 -> {
                val liquidatingEvent = viewModel.liquidatingEvent
                val preferences = viewModel.preferences
                // Nullable cast; a null or non-Success result fails the is-check below and nothing
                // happens.
                val result = value as NtsSpotBalancesFetchingResult?
                if (result is NtsSpotBalancesFetchingResult.Success) {
                    val overview = result.overview
                    if (overview.hasDebt) {
                        // Any debt switches the margin wallet mode preference on; it is written
                        // only when currently false and never switched back off here.
                        if (!preferences.getBoolean("margin_wallet_mode_switch", false)) {
                            preferences.edit().putBoolean("margin_wallet_mode_switch", true).apply()
                        }
                    }
                    // While liquidating, assets are cleared, the event is raised and no streams
                    // are subscribed.
                    if (overview.riskLevel == MarginRiskLevel.LIQUIDATING) {
                        viewModel.assets = emptyList()
                        liquidatingEvent.value = true
                    } else {
                        val disposables = viewModel.disposables
                        liquidatingEvent.value = false
                        val assets = overview.assets
                        viewModel.assets = assets
                        if (!assets.isNullOrEmpty()) {
                            // With tickers already cached the items are rebuilt at once; otherwise
                            // the first list from the ticker stream arrives in action 2, which
                            // also starts currencies.
                            if (!viewModel.tickers.isNullOrEmpty()) {
                                viewModel.updateAssets()
                            } else {
                                // onBackpressureLatest keeps only the newest ticker list if the
                                // main thread falls behind.
                                val flowable = viewModel.tickerRepository.tickers.onBackpressureLatest()
                                    .observeOn(AndroidSchedulers.mainThread())
                                val tickersHandler = TradeAssetsHandler(viewModel, 2)
                                val errorHandler = ResultHandler(20)
                                flowable.subscribe({ tickersHandler.invoke(it) }, { errorHandler.invoke(it) })
                                    .addTo(disposables)
                            }
                            // Icons are loaded only while none are cached; each emission stores
                            // them and rebuilds.
                            if (viewModel.icons.isNullOrEmpty()) {
                                val flowable = viewModel.iconsRepository.observeIcons().subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                val errorHandler = ResultHandler(21)
                                flowable.subscribe({ icons ->
                                    viewModel.icons = icons
                                    viewModel.updateAssets()
                                }, { errorHandler.invoke(it) })
                                    .addTo(disposables)
                            }
                            // distinctUntilChanged drops repeated rate lists; the map to one
                            // BigDecimal runs before observeOn, so only the result handed to
                            // action 6 is moved to the main thread.
                            val flowable = viewModel.exchangeRateRepository.observeExchangeRates(true)
                                .onBackpressureLatest().distinctUntilChanged()
                            val rateHandler = TradeAssetsHandler(viewModel, 5)
                            val mapped = flowable.map(RateMapper(rateHandler)).observeOn(AndroidSchedulers.mainThread())
                            val currencyRateHandler = TradeAssetsHandler(viewModel, 6)
                            val errorHandler = ResultHandler(19)
                            mapped.subscribe({ currencyRateHandler.invoke(it) }, { errorHandler.invoke(it) })
                                .addTo(disposables)
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // Only a fully signed-in session fetches balances; a fetch error goes to action 4.
                if ((value as Session).isFullySignedIn) {
                    val flowable = viewModel.balancesRepository.fetchSpotBalances().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                    val balancesHandler = TradeAssetsHandler(viewModel, 0)
                    val errorHandler = TradeAssetsHandler(viewModel, 4)
                    flowable.subscribe({ balancesHandler.invoke(it) }, { errorHandler.invoke(it) })
                        .addTo(viewModel.disposables)
                } else {
                    // Signed out or partly signed in: both the stored assets and the displayed
                    // items are emptied directly, without updateAssets.
                    viewModel.assets = emptyList()
                    viewModel.assetItems.value = emptyList()
                }
                return Unit
            }
            2 -> {
                // Unchecked cast; the list's element type is not checked at runtime.
                viewModel.tickers = value as List<Nothing>
                if (currenciesSubscribed) {
                    viewModel.updateAssets()
                    return Unit
                }
                currenciesSubscribed = true
                val flowable = NTSCurrencyManager.observeCurrencies(viewModel.currencyManager)
                    .observeOn(AndroidSchedulers.mainThread())
                val currenciesHandler = TradeAssetsHandler(viewModel, 3)
                val errorHandler = ResultHandler(22)
                flowable.subscribe({ currenciesHandler.invoke(it) }, { errorHandler.invoke(it) })
                    .addTo(viewModel.disposables)
                return Unit
            }
            3 -> {
                viewModel.currencies = value as List<Nothing>
                viewModel.updateAssets()
                return Unit
            }
            // Balance fetch error: logged at info level, then items are rebuilt from whatever is
            // already stored.
            4 -> {
                Timber.i(value as Throwable)
                viewModel.updateAssets()
                return Unit
            }
            5 -> {
                val rates = value as List<ExchangeRate>
                if (viewModel.preferences.getCurrency() == "BTC") {
                    // BTC per USDT is the inverse of the BTC_USDT rate
                    val btcUsdtRate = rates.firstOrNull { it.pair == "BTC_USDT" }?.rate
                    // A missing or empty BTC_USDT rate falls back to defaultResult's second value;
                    // a non-numeric rate string makes BigDecimal throw NumberFormatException.
                    val price = (if (!btcUsdtRate.isNullOrEmpty()) Pair(true, BigDecimal(btcUsdtRate)) else defaultResult).second
                    // compareTo rather than equals, so 0.00 also counts as zero; returning early
                    // avoids an ArithmeticException from divide.
                    if (price.compareTo(BigDecimal.ZERO) == 0) {
                        return BigDecimal.ZERO
                    }
                    // Kept at 8 decimals, truncated: a rate of 40000 gives 0.00002500, and a rate
                    // of 3 gives 0.33333333.
                    return BigDecimal.ONE.divide(price, 8, RoundingMode.DOWN)
                }
                // Other currencies take the second value of the pair that findUsdPrice returns.
                return rates.findUsdPrice(viewModel.preferences.getCurrency()).second
            }
            else -> {
                // Reached by action 6, as built above, and by any other code not matched earlier.
                viewModel.currencyRate = value as BigDecimal
                viewModel.updateAssets()
                return Unit
            }
        }
    }
}
