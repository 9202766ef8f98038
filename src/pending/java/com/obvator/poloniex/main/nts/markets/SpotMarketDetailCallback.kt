/*
 * Handles results and errors for the spot market detail screen, with the behaviour picked by the
 * kind given at construction. All state lives on the view model. Instances are handed to
 * CallbackConsumer and TradeHistoryClickHandler, so the kinds chain into each other. When symbol
 * info arrives, kind 18 starts requests whose results go to kinds 12, 10/11, 13, 8 and 7. Kind 8
 * then opens the ticker stream, filtered by kind 21 and consumed by kind 22, and kind 13 opens the
 * live trade stream handled by kind 23.
 */
package com.obvator.poloniex.main.nts.markets

import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.CustomReminderRuleBean
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.SymbolHistoryRateBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolSupportBean
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import timber.log.Timber

class SpotMarketDetailCallback(
    val viewModel: SpotMarketDetailViewModel,
    val kind: Int
) : (Any?) -> Any? {
    /**
     * p0 is cast to the type each kind expects, and a value of another type throws
     * ClassCastException. Kinds 14 and 21 return a Boolean for use as Rx filters.
     */
    override fun invoke(p0: Any?): Any? {
        when (kind) {
            0 -> {
                // The refresh runs in viewModelScope, so clearing the view model cancels it.
                viewModel.viewModelScope.launch {
                    viewModel.refreshPrivateOrders()
                }
            }
            1 -> {
                viewModel.viewModelScope.launch {
                    viewModel.refreshOpenOrders()
                }
                // loadingEvent is set right after the launch and does not wait for the refresh to
                // finish. Kind 2 behaves the same as kind 1.
                viewModel.loadingEvent.value = true
            }
            2 -> {
                viewModel.viewModelScope.launch {
                    viewModel.refreshOpenOrders()
                }
                viewModel.loadingEvent.value = true
            }
            3 -> {
                (p0 as Session).apply {
                    viewModel.pendingRefresh = isFullySignedIn
                }
            }
            // clear disposes every registered subscription but leaves the composite open, so later
            // subscriptions can still be added.
            4 -> viewModel.disposables.clear()
            5 -> {
                p0 as SymbolHistoryRateBean
                viewModel.cancelFailureEvent.value = p0
            }
            6 -> {
                p0 as Result<List<FavoriteBean>>
                // True only for a Success result that has an entry for currentSymbol. A failed
                // result or an empty list gives false.
                viewModel.favoriteLiveData.setOrPostValue(p0 is Result.Success<List<FavoriteBean>> && p0.value.firstOrNull { it.symbol == viewModel.currentSymbol } != null)
            }
            7 -> {
                val supportBean = p0 as SymbolSupportBean
                // If copyTrade and grid are set, pendingSymbol becomes "Copy_Trading, Grid". With
                // no flags set it is an empty string.
                val actions = mutableListOf<String>()
                supportBean.also { bean ->
                    if (bean.copyTrade) {
                        actions.add("Copy_Trading")
                    }
                    if (bean.earn) {
                        actions.add("Earn")
                    }
                    if (bean.margin) {
                        actions.add("Margin")
                    }
                    if (bean.grid) {
                        actions.add("Grid")
                    }
                }

                viewModel.pendingSymbol = actions.joinToString()
                viewModel.toastEvent.value = supportBean
            }
            8 -> {
                val tickers = p0 as List<SymbolTicker>
                // An empty snapshot keeps the previous ticker value.
                if (tickers.isNotEmpty()) {
                    viewModel.tickerLiveData.value = tickers.first()
                }

                // Live ticker updates for the current symbol, at most one per second
                val flowable = viewModel.webSocketRepository.observeTickers(viewModel.currentSymbol)
                    .filter(TradeHistoryClickHandler(SpotMarketDetailCallback(viewModel, 21), 6))
                    .throttleLast(1, TimeUnit.SECONDS)
                    .subscribe(
                        CallbackConsumer(26, SpotMarketDetailCallback(viewModel, 22)),
                        CallbackConsumer(27, ResultHandler(7))
                    )
                // Registering the stream lets disposables.clear stop it.
                viewModel.addDisposable(flowable)
            }
            9 -> {
                val koders = p0 as List<*>
                viewModel.searchKeyword = viewModel.preferences.getCurrency()
                viewModel.orderTypeLiveData.setOrPostValue(koders)
            }
            10 -> {
                // An empty Optional gives a null customer, so orderCursor becomes null.
                val customer = (p0 as Optional<*>).orNull as Customer?
                val userId = customer?.userID

                // Unsubscribes with the old cursor before overwriting it, because the old value is
                // lost after the assignment.
                viewModel.unsubscribePrivateOrders(viewModel.orderCursor)
                viewModel.orderCursor = userId

                viewModel.loadOrderHistory()
            }
            // This is the error path for observeCustomer. It ignores p0 and falls back to the
            // customer the manager currently holds.
            11 -> {
                val customer = viewModel.customerManager.customer
                val userId = customer?.userID

                viewModel.unsubscribePrivateOrders(viewModel.orderCursor)
                viewModel.orderCursor = userId

                viewModel.loadOrderHistory()
            }
            12 -> {
                // The cast is nullable, so a null value is also passed to cancelSuccessEvent.
                p0 as Long?
                viewModel.cancelSuccessEvent.value = p0
            }
            13 -> {
                val allRecentTrades = p0 as List<NTSRecentTrade>
                // The snapshot seeds the list that kind 23 later prepends live trades to.
                viewModel.orderSubmitLiveData.value = if (allRecentTrades.isEmpty()) {
                    emptyList()
                } else {
                    allRecentTrades
                }
                // Observing on the main thread is required because kind 23 reads and assigns
                // LiveData.value directly.
                val trades = viewModel.webSocketRepository
                    .observeRecentTrades(viewModel.currentSymbol)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackConsumer(28, SpotMarketDetailCallback(viewModel, 23)))
                viewModel.addDisposable(trades)
            }
            14 -> {
                p0 as List<CandleStickData>
                // Passes only non-empty candle lists whose first entry matches the selected
                // interval's remote value. An empty list gives false.
                return p0.isNotEmpty() && p0.first().interval == viewModel.selectedInterval2.interval.valueRemote
            }
            15 -> {
                p0 as CandleStickLineEntity
                val timestamp = p0.timestamp
                (viewModel.selectedInterval.value as KLineFetchResult?)?.entities?.find {
                    timestamp!! == it.timestamp!!
                }?.let {
                    p0.kline = it.kline
                }
                viewModel.klineLoading.setOrPostValue(p0)
            }
            16 -> {
                p0 as NTSOrderBooks
                // Private orders are subscribed after the order book is published. Kind 17, the
                // error path, subscribes too, so private orders do not depend on the order book
                // loading.
                viewModel.depthLiveData.setOrPostValue(p0)
                viewModel.subscribePrivateOrders()
            }
            17 -> {
                (p0 as Throwable).printStackTrace()
                viewModel.subscribePrivateOrders()
            }
            18 -> {
                (p0 as SymbolInfo).let { symbolInfo ->
                    viewModel.symbolInfoLiveData.value = symbolInfo
                    // The result goes to kind 12, which sets cancelSuccessEvent.
                    viewModel.disposables += viewModel.tradeRepository.securityLog()
                        .subscribe(
                            CallbackConsumer(12, SpotMarketDetailCallback(viewModel, 12)),
                            CallbackConsumer(13, ResultHandler(3))
                        )

                    // Resets the flag only when it is true, so a false value is not emitted again.
                    viewModel.cancelOrderEvent.run {
                        if (value == true) {
                            setOrPostValue(false)
                        }
                    }

                    // Stored depth level for this symbol, else the first scale of the trade limit
                    val defPrice = viewModel.preferences.getString(
                        "order_book_depth_level_" + viewModel.currentSymbol,
                        null
                    ) ?: (viewModel.symbolInfoLiveData.value as SymbolInfo?)?.tradeLimit?.scales?.first()

                    // Assigns only on change, so observers do not get the same value twice.
                    if (viewModel.priceDotLiveData.value != defPrice) {
                        viewModel.priceDotLiveData.value = defPrice
                    }

                    // A signed-out user gets an empty cursor and the order history is reloaded for
                    // that state.
                    if (viewModel.customerManager.customer == null) {
                        viewModel.unsubscribePrivateOrders(viewModel.orderCursor)
                        viewModel.orderCursor = ""
                        viewModel.loadOrderHistory()
                    }

                    // onBackpressureLatest keeps only the newest customer if the main thread falls
                    // behind. Emissions go to kind 10 and errors to kind 11.
                    viewModel.customerManager.observeCustomer()
                        .onBackpressureLatest()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CallbackConsumer(7, SpotMarketDetailCallback(viewModel, 10)),
                            CallbackConsumer(8, SpotMarketDetailCallback(viewModel, 11))
                        ).addTo(viewModel.disposables)

                    // The result goes to kind 13, which seeds the trade list and opens the live
                    // trade stream.
                    viewModel.addDisposable(
                        viewModel.tradeRepository.getWithdrawQuota(viewModel.currentSymbol)
                            .subscribe(
                                CallbackConsumer(14, SpotMarketDetailCallback(viewModel, 13)),
                                CallbackConsumer(15, ResultHandler(4))
                            )
                    )

                    // The result goes to kind 8, which publishes the first ticker and opens the
                    // live ticker stream.
                    viewModel.addDisposable(
                        viewModel.tradeRepository
                            .getCoinWithdrawConfig(viewModel.currentSymbol)
                            .subscribe(
                                CallbackConsumer(5, SpotMarketDetailCallback(viewModel, 8)),
                                CallbackConsumer(6, ResultHandler(1))
                            )
                    )

                    viewModel.subscribeSymbolInfo(symbolInfo.symbol)

                    // The result goes to kind 7, which builds pendingSymbol from the support
                    // flags.
                    viewModel.disposables += viewModel.tradeRepository.getCurrencyDetail(symbolInfo.symbol)
                        .subscribe(
                            CallbackConsumer(3, SpotMarketDetailCallback(viewModel, 7)),
                            CallbackConsumer(4, ResultHandler(0))
                        )
                }
            }
            19 -> {
                viewModel.favoriteLiveData.setOrPostValue(false)
            }
            20 -> {
                viewModel.favoriteErrorLiveData.setOrPostValue((p0 as Throwable))
            }
            21 -> {
                p0 as List<*>
                // A batch is accepted only if it has exactly one ticker and that ticker is for the
                // current symbol. A batch of two is dropped even when one of them matches.
                return p0.size == 1 && viewModel.currentSymbol == (p0.first() as SymbolTicker).symbol
            }
            22 -> {
                p0 as List<*>
                // Reached through the kind 21 filter, so the list holds exactly one ticker.
                viewModel.tickerLiveData.setOrPostValue(p0.first())
            }
            23 -> {
                val orderFlow = p0 as List<NTSRecentTrade>
                // Works on a copy, so the LiveData value is replaced rather than mutated.
                val currentList = viewModel.orderSubmitLiveData.value?.toMutableList() ?: mutableListOf()
                var changed = false
                orderFlow.filter { it.symbol == viewModel.currentSymbol }.forEach {
                    // Each match is inserted at the front, so the batch order is reversed. For
                    // example, current [x] plus batch [a, b] gives [b, a, x].
                    currentList.add(0, it)
                    changed = true
                }
                if (changed) {
                    // Publishes only when something was added, keeping the 20 newest entries.
                    viewModel.orderSubmitLiveData.value = currentList.take(20)
                }
            }
            24 -> {
                viewModel.favoriteLiveData.setOrPostValue(true)
            }
            25 -> {
                viewModel.favoriteErrorLiveData.setOrPostValue((p0 as Throwable))
            }
            26 -> {
                viewModel.notifyLoading()
            }
            27 -> {
                p0 as CustomReminderRuleBean
                // True only when the custom rule has at least one price. Any null along the chain
                // counts as zero, which gives false.
                viewModel.navigateEvent.value = (p0.custom?.priceInfo?.prices?.size ?: 0) > 0
            }
            28 -> {
                val e = p0 as Throwable
                if (e is ApiException) {
                    // An ApiException shows its errorMsg. Any other error shows its message, which
                    // may be null.
                    viewModel.errorEvent.value = e.errorMsg
                } else {
                    viewModel.errorEvent.value = e.message
                }
            }
            else -> {
                val e = p0 as Throwable
                // Unlike kind 28, this branch also logs a non-null message at debug level before
                // publishing the error.
                e.message?.let {
                    Timber.d(it)
                }
                if (e is ApiException) {
                    viewModel.errorEvent.value = e.errorMsg
                } else {
                    viewModel.errorEvent.value = e.message
                }
            }
        }
        // Every kind except 14 and 21 ends here.
        return Unit
    }
}
