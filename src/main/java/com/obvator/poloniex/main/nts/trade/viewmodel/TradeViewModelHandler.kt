/*
 * Turns each numbered action into one reaction on TradeViewModel. A reaction either stores a
 * received value into one of its events, clears its subscriptions, or starts a follow-up
 * repository request. Each instance is built with a fixed action and passed as a success or error
 * callback, so one class serves both paths. Some actions chain to others by creating new handlers:
 * 16 leads to 20, 18 to 19 and 24 to 5. Most branches cast arg0 unchecked, so a value of the wrong
 * type throws ClassCastException; generic list element types are not checked.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel

import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.domain.crossmargin.EnableCrossMarginResult
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.velrivex.poloniex.domain.model.NTSRecentTrade
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.SymbolTicker
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.extensions.setTradepageCurrentSymbol
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.nts.markets.ResultHandler
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/** Callbacks of [TradeViewModel]; [action] selects which one this instance runs. */
class TradeViewModelHandler(
    val viewModel: TradeViewModel,
    val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(arg0: Any?) {
        when (action) {
            0 -> {
                viewModel.redemptionEvent.value = arg0 as SpotAccountOverview
            }
            1 -> {
                val source = arg0 as Result<*>
                // Only a Success replaces cachedItems, by clearing and refilling them.
                // loadingEvent becomes true when the current pair is among the favorites. Any
                // other Result leaves both untouched.
                if (source is Result.Success) {
                    val favorites = source.value as List<FavoriteBean>
                    viewModel.loadingEvent.value = favorites.find { it.symbol == viewModel.currencyPair } != null
                    viewModel.cachedItems.clear()
                    viewModel.cachedItems.addAll(favorites)
                } else {
                    Timber.d("listFavorite receive error")
                }
            }
            2 -> {
                viewModel.cancelEvent.value = arg0 as Map<*, *>
            }
            3 -> {
                viewModel.loadingEvent.value = false
            }
            4 -> {
                // Unlike action 10, this also clears miscDisposables.
                viewModel.disposables.clear()
                viewModel.miscDisposables.clear()
            }
            5 -> {
                viewModel.applyAccountOverview(arg0 as SpotAccountOverview)
            }
            6 -> {
                val source = arg0 as EnableCrossMarginResult
                when (source) {
                    is EnableCrossMarginResult.Success -> {
                        viewModel.vipEvent.value = true
                        viewModel.dialogEvent.value = true
                    }
                    is EnableCrossMarginResult.Error -> {
                        // Only these two error codes change any event; other codes, and the
                        // success fields, are left as they were.
                        when (source.code) {
                            11064 -> {
                                viewModel.vipEvent.value = false
                            }

                            11067 -> {
                                viewModel.bannerEvent.value = true
                            }
                        }
                    }

                }
            }
            7 -> {
                val source = arg0 as Throwable
                Timber.e(source)
                viewModel.searchEvent.value = ""
            }
            8 -> {
                viewModel.loadingEvent.value = true
            }
            9 -> {
                viewModel.applyAccountOverview(arg0 as SpotAccountOverview)
            }
            10 -> {
                viewModel.disposables.clear()
            }
            11 -> {
                val source = arg0 as List<NTSRecentTrade>
                // An empty list leaves orderEvent unchanged. A non-empty list with no trade for
                // the current pair still publishes an empty list.
                if (source.isNotEmpty()) {
                    viewModel.orderEvent.value = source.filter { it.symbol == viewModel.currencyPair }
                }
            }
            12 -> {
                val source = arg0 as List<NTSOrderBooks>
                // A book must match both the current pair and the selected priceFilter scale. The
                // matched book is flagged fromWs and kept as lastOrderBooks before its processed
                // form is posted.
                source.find { it.symbol == viewModel.currencyPair && it.scale == viewModel.priceFilter }?.also { books ->
                    books.fromWs = true
                    viewModel.lastOrderBooks = books
                    viewModel.orderBooksEvent.postValue(viewModel.dealOrderBookData(books))
                }
            }
            13 -> {
                viewModel.depthEvent.setOrPostValue(arg0 as TradePageParam)
            }
            14 -> {
                val source = arg0 as RouterScreen.SpotTradingNts
                // The bottom screen switches to Trade first, then the target pair is published to
                // TradePageManager.
                viewModel.navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
                TradePageManager.publish(TradePageParam(source.currencyPairName, true))
            }
            15 -> {
                val source = arg0 as List<SymbolTicker>
                source.find { it.symbol == viewModel.currencyPair }?.also {
                    viewModel.fillEvent.value = it
                }
            }
            16 -> {
                (arg0 as SymbolInfo).apply {
                    // priceEvent is set before the security-log request starts, because action 20
                    // reads priceEvent when that request succeeds.
                    viewModel.priceEvent.value = this
                    viewModel.symbolInfo.value = this
                    viewModel.disposables.add(
                        viewModel.newTradeSystemRepository.getSecurityLog()
                            .subscribe(
                                TradeEventConsumer(27, TradeViewModelHandler(viewModel, 20)),
                                TradeEventConsumer(28, TradeErrorAndUiHandler(9))
                            )
                    )
                }
            }
            17 -> {
                // Stays null when bookRefreshEvent holds no list or no entry for baseCurrency.
                viewModel.orderBookMerged.setOrPostValue(viewModel.bookRefreshEvent.value?.find { it.currency == viewModel.baseCurrency })
            }
            18 -> {
                val source = arg0 as Throwable
                when (source) {
                    is ApiException -> {
                        // For error code 10040 on another pair, the stored symbol is reset to
                        // BTC_USDT. When already on BTC_USDT, the account status is fetched
                        // instead, and action 19 picks the symbol from that result.
                        if (source.errorCode == "10040") {
                            if (viewModel.currencyPair != "BTC_USDT") {
                                viewModel.sharedPrefs.setTradepageCurrentSymbol("BTC_USDT")
                                viewModel.permissionEvent.value = true
                            } else {
                                viewModel.newTradeSystemRepository.observeAccountStatus()
                                    .subscribe(
                                        TradeEventConsumer(25, TradeViewModelHandler(viewModel, 19)),
                                        TradeEventConsumer(26, TradeErrorAndUiHandler(8))
                                    )
                                    .addTo(viewModel.disposables)
                            }
                        }
                    }

                }
                // Runs for every throwable, whether or not it was an ApiException.
                viewModel.searchEvent.value = ""
                source.message?.also {
                    Timber.d(it)
                }
            }
            19 -> {
                val result = arg0 as List<SymbolInfo>
                // first() throws NoSuchElementException on an empty list.
                viewModel.sharedPrefs.setTradepageCurrentSymbol(result.first().symbol)
                viewModel.permissionEvent.value = true
            }
            20 -> {
                viewModel.redemptionStateEvent.value = arg0 as Long
                // tradeEvent is only updated when priceEvent already holds a symbol, as action 16
                // ensures.
                viewModel.priceEvent.value?.also {
                    viewModel.tradeEvent.value = it.tradeLimit.scales
                }
            }
            21 -> {
                viewModel.orderBookMerged.setOrPostValue(viewModel.bookRefreshEvent.value?.find { it.currency == viewModel.baseCurrency })
            }
            22 -> {
                val result = arg0 as List<SymbolTicker>
                // An empty result still publishes a default SymbolTicker, so observers always
                // receive a value.
                if (result.isNotEmpty()) {
                    viewModel.fillEvent.value = result.first()
                } else {
                    viewModel.fillEvent.value = SymbolTicker()
                }
            }
            23 -> {
                val source = arg0 as Throwable
                Timber.d(source.message)

                viewModel.searchEvent.value = ""
            }
            24 -> {
                val result = arg0 as Optional<Customer>
                Timber.d("getCustomer-->${result.get()}")
                // Each flag is true only when the field equals "1". A missing customer or missing
                // businessesStatus yields false.
                viewModel.navigationEvent.value = result.orNull?.businessesStatus?.enableSpotTradeUseFinical == "1"
                viewModel.dialogEvent.value = result.orNull?.businessesStatus?.enableSpotCrossMargin == "1"

                if (!viewModel.searchKeyword.isNullOrEmpty()) {
                    viewModel.newTradeSystemRepository.getTransferFee(viewModel.quoteCurrency, viewModel.baseCurrency)
                        .compose(SchedulingTransformer(1))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            TradeEventConsumer(2, TradeViewModelHandler(viewModel, 5)),
                            TradeEventConsumer(3, ResultHandler(29))
                        )
                        .addTo(viewModel.disposables)
                }

                viewModel.setSearchKeyword(result.orNull?.userID)
            }
            25 -> {
                // Passes null when customerManager has no customer.
                viewModel.setSearchKeyword(viewModel.customerManager.customer?.userID)
            }
            26 -> {
                viewModel.tickerEvent.value = arg0 as List<*>
            }
            27 -> {
                viewModel.marketListEvent.value = arg0 as List<Any>
            }
            28 -> {
                val source = arg0 as Session
                // assetEvent mirrors isFullySignedIn. User-state subscription also requires the
                // view model to be attached; otherwise the socket is connected and then
                // disconnected.
                viewModel.assetEvent.value = source.isFullySignedIn
                if (source.isFullySignedIn && viewModel.isAttached) {
                    viewModel.subscribeUserState()
                } else {
                    viewModel.wsRepository.connect()
                    viewModel.wsRepository.disconnect()
                }
            }
            else -> {
                // Covers action 29 and any other number not listed above.
                BaseViewModel.notifyLoading(viewModel)
            }
        }
    }
}
