/*
 * Routes results from Rx streams and repository calls into FuturesMarketDetailViewModel state,
 * with the branch chosen by the case index fixed at construction. Each instance is used as a plain
 * function. Most cases cast the argument to one expected type and write LiveData or fields, while
 * cases 3 and 17 return a Boolean for filter operators. Some cases build more instances of this
 * class and of MeResultHandler and wire them into websocket streams: case 11 starts trade streams
 * handled by 17, 18 and 19; case 15 starts order and position streams handled by 5, 6 and 7; the
 * else branch starts order-book updates handled by 3 and 4. Streams go into compositeDisposable,
 * or into userDisposables for signed-in user data, which case 15 clears on sign-out.
 */
package com.obvator.poloniex.main.nts.markets

import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.future.PositionModeResult
import com.velrivex.poloniex.domain.model.CustomReminderRuleBean
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.FutureWsPositionBean
import com.velrivex.poloniex.domain.model.FutureWsTradeBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.OrderBookEntity
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.SymbolHistoryRateBean
import com.velrivex.poloniex.domain.model.SymbolSupportBean
import com.velrivex.poloniex.domain.model.WsShowOrderBookEntity
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.main.me.MeResultHandler
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.nts.candlestick.CandleStickLineEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import java.math.BigDecimal
import timber.log.Timber

/**
 * The argument must match the type the chosen branch casts to, or a ClassCastException is thrown;
 * any index outside 0 to 27 falls to the else branch, which expects an OrderBookEntity.
 */
class FuturesMarketDetailHandler2(private val viewModel: FuturesMarketDetailViewModel,private val caseIndex: Int):(Any?)->Any {
    override fun invoke(it: Any?): Any {
        when (caseIndex) {
            0 -> {
                val data = it as SymbolHistoryRateBean
                viewModel.historyRate.value = data
            }
            1 -> {
                BaseViewModel.showLoading(viewModel)
            }
            2 -> {
                // ApiException messages are shown as they are; any other error uses
                // localizedMessage.
                val error = it as Throwable
                with(viewModel) {
                    if (error is ApiException) {
                        errorMessage.value = error.message
                    } else {
                        errorMessage.value = error.localizedMessage
                    }
                }
            }
            3 -> {
                // Filter predicate for the order-book stream built in the else branch: it keeps
                // only snapshots for the current orderBookSymbol, so updates for any other symbol
                // never reach case 4.
                return (it as WsShowOrderBookEntity).symbol == viewModel.orderBookSymbol
            }
            4 -> {
                // A null entity is ignored; otherwise its bids and asks replace the displayed
                // order book as a whole through mergeOrderBook.
                val entity = it as WsShowOrderBookEntity?
                if (entity != null) {
                    viewModel.orderBook.value = FuturesMarketDetailViewModel.mergeOrderBook(entity.bids, entity.asks)
                }
            }
            5 -> {
                // Cases 5 and 6 only log the payload and call onOrdersUpdated; the payload
                // contents are not read.
                Timber.d("getWsAlgoOrder-->$it")
                viewModel.onOrdersUpdated()
            }
            6 -> {
                Timber.d("getWSOrder-->$it")
                viewModel.onOrdersUpdated()
            }
            7 -> {
                val list = it as List<FutureWsPositionBean>?
                Timber.d("getWSPositions-->$list")
                // Updates are merged into positionMap by position id only while
                // ignorePositionUpdates is false. The list must be non-null because !! throws on
                // null, and an empty list changes nothing and sends no notification.
                if (!viewModel.ignorePositionUpdates) {
                    with(viewModel) {
                        val buffer = this.positionMap
                        if (list!!.isNotEmpty()) {
                            for (position in list) {
                                // Worked cases: qty 5 with no cached id adds an entry, qty 0 with
                                // a cached id removes it, qty 0 with no cached id is skipped, and
                                // qty 3 with a cached id updates that entry.
                                val oldPos = buffer[position.id]
                                // No cached entry and a non-zero quantity (by compareTo, so 0.00
                                // counts as zero) means a new position. A null quantity also takes this path.
                                if (oldPos == null && position.qty?.compareTo(BigDecimal.ZERO) != 0) {
                                    // A new position is built with a copy of the cached contract
                                    // info for its symbol, which is null if contractMap has no
                                    // entry, and is then stored under the id that convert
                                    // produced.
                                    val newPos = FuturePositionBean(id = "", info = contractMap[position.symbol]?.copy())
                                        .convert(position)
                                    buffer[newPos.id] = newPos
                                    continue
                                }
                                if (oldPos != null && position.qty?.compareTo(BigDecimal.ZERO) == 0) {
                                    buffer.remove(oldPos.id)
                                    continue
                                }
                                // An existing position with a non-zero or null quantity is updated
                                // in place by convert, so the map keeps the same object.
                                if (oldPos != null) {
                                    val qty = position.qty
                                    if (qty != null && qty.compareTo(BigDecimal.ZERO) == 0) {
                                        continue
                                    }
                                    oldPos.convert(position)
                                }
                            }
                            // Sends one notification per non-empty batch, after every entry has
                            // been applied.
                            notifyPositionsChanged()
                        }
                    }
                }
            }
            8 -> {
                val result = it as PositionModeResult
                with(viewModel) {
                    // Success takes the mode from the result, NoLogin defaults to one-way, and any
                    // other result leaves isOneWayMode unchanged.
                    if (result is PositionModeResult.Success) {
                        isOneWayMode.value = result.isOneway
                    } else if (result is PositionModeResult.NoLogin) {
                        isOneWayMode.value = true
                    }
                }
            }
            9 -> {
                val list = it as List<KuMexInfo>?
                viewModel.contractMap.run {
                    // The map is rebuilt from scratch. Each contract gets viewModel.amountUnitFlag
                    // and is stored twice: under its symbol and under the symbol with underscores
                    // removed. For example, "AB_CD" and "ABCD" both lead to the same object.
                    clear()
                    list!!.forEach {
                        it.amountUnitFlag = viewModel.amountUnitFlag
                        put(it.symbol,it)
                        put(it.symbol.replace("_",""),it)
                    }
                }
            }
            10 -> {
                // True only when a successful result's iterable holds the current symbol; any
                // other result reports false. Each element is cast to String, so an element of
                // another type throws.
                viewModel.isFavorite.setOrPostValue(when(val result = it){
                    is Result.Success<*> -> (result.value as Iterable<*>).find { symbol -> symbol as String == viewModel.symbol } != null
                    else -> false
                })
            }
            11 -> {
                with(viewModel) {
                    val event = contractChangedEvent
                    val instrument = it as KuMexInfo
                    // A contract with a null or empty symbol is ignored entirely, and no streams
                    // are started for it.
                    if (!instrument.symbol.isNullOrEmpty()) {
                        val repository = futureWebSocketRepository
                        val disposables = compositeDisposable

                        if (event.value == true) {
                            event.setOrPostValue(false)
                        }
                        // Here the unit flag comes from preferences, while case 9 copies
                        // viewModel.amountUnitFlag.
                        instrument.amountUnitFlag = preferences.getFutureAmountFlag()
                        contractInfo.value = instrument

                        val tradeListHandler = FuturesMarketDetailHandler2(this, 19)
                        val tradeListErrorHandler = MeResultHandler(21)
                        // Trade-list snapshots reach case 19 on the main thread; errors go to
                        // MeResultHandler(21).
                        repository.subscribeTradeList(symbol)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ trades -> tradeListHandler(trades) }, { error -> tradeListErrorHandler(error) })
                            .addTo(disposables)

                        val tradeMapper = MeResultHandler(19)
                        val tradeFilter = FuturesMarketDetailHandler2(this, 17)
                        val tradeHandler = FuturesMarketDetailHandler2(this, 18)
                        val tradeErrorHandler = MeResultHandler(20)
                        // Live trades are mapped by MeResultHandler(19). Case 17 then drops trades
                        // for other symbols, and case 18 publishes the rest as latestTrade.
                        repository.subscribeTrades(symbol)
                            .observeOn(AndroidSchedulers.mainThread())
                            .map { trade -> tradeMapper(trade) }
                            .filter { trade -> tradeFilter(trade) as Boolean }
                            .subscribe(
                                { trade -> tradeHandler(trade) },
                                { error -> tradeErrorHandler(error) }
                            )
                            .addTo(disposables)

                        loadMarketData(instrument.symbol)

                        val supportHandler = FuturesMarketDetailHandler2(this, 22)
                        val supportErrorHandler = MeResultHandler(22)
                        // Feature-support flags for the new contract are handled by case 22.
                        disposables.add(
                            marketRepository.getSymbolSupport(instrument.symbol)
                                .subscribe({ support -> supportHandler(support) }, { error -> supportErrorHandler(error) })
                        )
                    }
                }
            }
            12 -> {
                val list = it as List<Nothing>
                viewModel.apply {
                    // The currency is read from preferences before the rates are published, so
                    // observers of exchangeRates see the matching currency.
                    currency = preferences.getCurrency()
                    exchangeRates.setOrPostValue(list)
                }
            }
            13 -> {
                with(viewModel) {
                    val new = it as CandleStickLineEntity
                    // If the loaded k-line series already has a candle with the same timer, its
                    // extraData is carried over to the incoming candle before publishing, so a
                    // live update keeps it.
                    val cached = kLineResult.value?.entities?.find { f ->
                        new.timer == f.timer
                    }
                    if (cached != null) {
                        new.extraData = cached.extraData
                    }
                    latestKLine.setOrPostValue(new)
                }
            }
            14 -> {
                viewModel.isFavorite.setOrPostValue(true)
            }
            15 -> {
                with(viewModel){
                    val signedIn = (it as Session).isFullySignedIn
                    isSignedIn = signedIn
                    // When fully signed in, the algo-order, order and position streams are
                    // subscribed into userDisposables, so a later sign-out can drop them without
                    // touching market streams.
                    if (signedIn){
                        val algoOrderHandler = FuturesMarketDetailHandler2(this, 5)
                        val algoOrderErrorHandler = MeResultHandler(13)
                        val orderHandler = FuturesMarketDetailHandler2(this, 6)
                        val orderErrorHandler = MeResultHandler(14)
                        val positionKeySelector = MeResultHandler(15)
                        val positionHandler = FuturesMarketDetailHandler2(this, 7)
                        val positionErrorHandler = MeResultHandler(16)
                        with(futureWebSocketRepository){
                            subscribeAlgoOrders()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { orders -> algoOrderHandler(orders) },
                                    { error -> algoOrderErrorHandler(error) })
                                .addTo(userDisposables)
                            subscribeOrders()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { orders -> orderHandler(orders) },
                                    { error -> orderErrorHandler(error) })
                                .addTo(userDisposables)
                            // distinctUntilChanged compares the keys from MeResultHandler(15)
                            // before the switch to the main thread, so consecutive updates with
                            // equal keys never reach case 7.
                            subscribePositions()
                                .distinctUntilChanged { positions -> positionKeySelector(positions) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { positions -> positionHandler(positions) },
                                    { error -> positionErrorHandler(error) })
                                .addTo(userDisposables)
                        }

                    }else{
                        // On sign-out, user streams are disposed and cached positions are emptied,
                        // and the notification lets observers drop the displayed positions.
                        userDisposables.clear()
                        positionMap.clear()
                        notifyPositionsChanged()
                    }
                }
            }
            16 -> {
                viewModel.errorEvent.setOrPostValue(it as Throwable)
            }
            17 -> {
                // Filter for live trades: it keeps those whose s field equals the current symbol.
                return (it as FutureWsTradeBean).s == viewModel.symbol
            }
            18 -> {
                viewModel.latestTrade.value = it as FutureWsTradeBean
            }
            19 -> {
                val list = it as List<Nothing>?
                with(viewModel) {
                    // An empty list is ignored, so the previous trades stay shown; a non-empty
                    // list is published as a new list made by toList.
                    if (list!!.isNotEmpty()) {
                        tradeList.value = list.toList()
                    }

                }
            }
            20 -> {
                viewModel.isFavorite.setOrPostValue(false)
            }
            21 -> {
                viewModel.errorEvent.setOrPostValue(it as Throwable)
            }
            22 -> {
                val data = it as SymbolSupportBean
                val support = ArrayList<String>()
                // Flags map to fixed labels in this order. For example, copyTrade and grid both
                // true give "Copy_Trading, Grid", because joinToString separates with ", " by
                // default.
                if (data.copyTrade) support.add("Copy_Trading")
                if (data.earn) support.add("Earn")
                if (data.margin) support.add("Margin")
                if (data.grid) support.add("Grid")
                viewModel.supportedFeatures = support.joinToString()
                viewModel.symbolSupport.value = data
            }
            23 -> {
                BaseViewModel.showLoading(viewModel)
            }
            24 -> {
                val rule = it as CustomReminderRuleBean
                // True only when the custom rule has at least one price; a missing custom,
                // priceInfo or prices counts as zero.
                viewModel.hasPriceReminder.value = (rule.custom?.priceInfo?.prices?.size ?: 0) > 0
            }
            25 -> {
                val error = it as Throwable
                with(viewModel) {
                    // Uses a different ApiException type from case 2 and reads errorMsg rather
                    // than message.
                    if (error is com.velrivex.poloniex.apipolo.exception.ApiException) {
                        reminderErrorMessage.value = error.errorMsg
                    } else {
                        reminderErrorMessage.value = error.message
                    }
                }
            }
            26 -> {
                BaseViewModel.showLoading(viewModel)
            }
            27 -> {
                BaseViewModel.showLoading(viewModel)
            }
            else -> {
                // The REST snapshot is shown first. Websocket updates at orderBookPrecision with
                // the argument "100" are then mapped by MeResultHandler(12), filtered by case 3
                // and applied by case 4.
                val entity = it as OrderBookEntity
                with(viewModel) {
                    orderBook.value = FuturesMarketDetailViewModel.mergeOrderBook(entity.bids, entity.asks)

                    val orderBookMapper = MeResultHandler(12)
                    val symbolFilter = FuturesMarketDetailHandler2(this, 3)
                    val orderBookHandler = FuturesMarketDetailHandler2(this, 4)
                    futureWebSocketRepository.subscribeOrderBook(orderBookSymbol, orderBookPrecision, "100")
                        .map { book -> orderBookMapper(book) }
                        .filter { book -> symbolFilter(book) as Boolean }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { book -> orderBookHandler(book) }
                        .addTo(compositeDisposable)
                }
            }
        }
        // Every case except the two filter cases, 3 and 17, ends here and returns Unit.
        return Unit
    }
}
