/*
 * Drives a spot market detail screen. It holds the chosen pair in currentSymbol, loads that pair's
 * info, ticker, recent trades, order book and candles from the trade repository, and exposes them
 * through LiveData, single events and a StateFlow of the user's orders. A session stream starts
 * and stops the order side: signing in begins a polling loop and an order-book load, which then
 * opens a websocket order stream, and signing out cancels both and empties the list. switchSymbol
 * calls resetMarketState while currentSymbol still holds the old pair, so the websocket
 * unsubscriptions name the right channels, and only then assigns the new pair. A coroutine
 * refreshes ticker and trades every five seconds until clear stops it.
 */
package com.obvator.poloniex.main.nts.markets

import com.obvator.poloniex.kline.IntervalType
import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.CancelOrderBody
import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.velrivex.poloniex.domain.model.SmartOrderInfoBean
import com.velrivex.poloniex.domain.model.FavoriteBean
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.WSChannelConstant
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.SpotIntervalType
import com.obvator.poloniex.kline.SpotIntervalTypeManager
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

@HiltViewModel
class SpotMarketDetailViewModel @Inject constructor(
    val tradeRepository: NewTradeSystemRepository,
    val webSocketRepository: NewTradeSystemWebSocketRepository,
    val preferences: SharedPreferences,
    val navigationManager: NavigationManager,
    val publicMarketsManager: PublicMarketsManager,
    val customerManager: CustomerManager,
    sessionManager: SessionManager,
    application: Application
) : BaseMarketDetailViewModel<SpotIntervalType>(application) {

    var pendingSymbol: String? = null
    /**
     * True while the websocket order stream is open. getWsPrivateOrder opens the stream only when
     * this is false, and unsubscribePrivateOrders sets it back to false so the next history load
     * reopens it.
     */
    var privateOrderSubscribed = false
    var pendingRefresh: Boolean = false
    var orderCursor: String? = null
    /**
     * Set by getUserOrders from the whole smart-order list before it is filtered by pair, so a
     * smart order on any pair selects the shorter poll delay.
     */
    var hasUserOrders = false
    /**
     * The order polling loop. queryUserOrders cancels the old job before storing a new one, so
     * only one loop started here runs at a time.
     */
    var refreshJob: Job? = null
    private var privateOrderDisposable: Disposable? = null
    private var favoritesDisposable: Disposable? = null
    /**
     * Holds only the ticker and recent-trade requests, so subscribeSymbolInfo can drop them with
     * clear() without touching other subscriptions. It is also added to disposables, so disposing
     * those ends these too.
     */
    private val symbolInfoDisposables = CompositeDisposable().also { disposables.add(it) }

    /**
     * Blank means no pair is shown yet. The unsubscribe methods check isNotBlank and skip their
     * websocket calls in that case.
     */
    var currentSymbol = ""
    val symbol: String get() = currentSymbol
    var chartStatus = Status.NONE
    var childType = ChildType.NONE

    val symbolInfoLiveData = MutableLiveData<SymbolInfo>()
    val tickerLiveData = MutableLiveData<Any>()
    val depthLiveData = MutableLiveData<com.velrivex.poloniex.domain.model.NTSOrderBooks>()
    val pageNumberLiveData = MutableLiveData<String>()
    val messageEvent = SingleLiveEvent<String>()
    val favoriteLiveData = MutableLiveData<Boolean>()
    var searchKeyword = ""
    val orderTypeLiveData = MutableLiveData<Any>()
    val orderSubmitLiveData = MutableLiveData<List<com.velrivex.poloniex.domain.model.NTSRecentTrade>>()
    val cancelOrderEvent = SingleLiveEvent<Boolean>()
    val cancelSuccessEvent = SingleLiveEvent<Boolean>()
    val cancelFailureEvent = SingleLiveEvent<Boolean>()
    val canceledOrderEvent = SingleLiveEvent<OrderInfoBean>()
    val toastEvent = SingleLiveEvent<String>()
    val localOrderState = MutableStateFlow<List<OrderInfoBean>>(emptyList())
    /**
     * cancelSpotOrder looks orders up here, so only orders present after the last read of the
     * order lists can be cancelled.
     */
    val userOrdersState: StateFlow<List<OrderInfoBean>> = localOrderState.asStateFlow()
    var initialLoad = true
    /**
     * Stays Invalid until loadKLineData runs. getKlines returns candles only for this interval,
     * and resetMarketState sets it back to Invalid.
     */
    var selectedInterval2: SpotIntervalType = SpotIntervalType.Invalid.instance
    val loadingEvent = SingleLiveEvent<Boolean>()
    val errorEvent = SingleLiveEvent<String>()
    val navigateEvent = SingleLiveEvent<Any>()
    val refreshEvent = SingleLiveEvent<Any>()

    init {
        // Session changes are handled on the main thread, so refreshJob and localOrderState.value
        // are changed there.
        val disposable = sessionManager.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { session ->
                if (session.isFullySignedIn) {
                    queryUserOrders()
                    // loadOrderHistory loads the first page, then opens the private order stream.
                    loadOrderHistory()
                } else {
                    // Sign-out stops the poll, closes the order stream and empties the shown
                    // orders, so no orders from the old session stay visible.
                    refreshJob?.cancel()
                    unsubscribePrivateOrders(orderCursor)
                    localOrderState.value = emptyList()
                }
            }
        disposable.addTo(disposables)
    }

    // Refreshes the info of the shown symbol every five seconds
    val symbolRefreshJob: Job? = CoroutineScope(Dispatchers.IO).launch {
        // Loops until clear cancels the job. The first refresh comes five seconds after the view
        // model is created.
        repeat(Int.MAX_VALUE) {
            delay(5000L)
            // Does nothing until loadMarketDetail has posted a SymbolInfo. After that it refreshes
            // the symbol held in that info, not currentSymbol.
            symbolInfoLiveData.value?.let { subscribeSymbolInfo(it.symbol) }
        }
    }

    val smartOrderTypes = arrayListOf("STOP", "STOP_LIMIT")

    val klineLiveData = MutableLiveData<Any>()

    /**
     * Reads the plain and smart order lists and merges the current pair's orders into
     * localOrderState. It returns only when the combined flow ends, so the polling loop's delay
     * starts after that.
     */
    private suspend fun getUserOrders() {
        // A failed request counts as an empty list
        val commonOrderFlow = tradeRepository.getAddressList().asFlow().catch {
            emit(emptyList<OrderInfoBean>())
        }
        val smartOrderFlow = tradeRepository.queryTickersBatch(smartOrderTypes).asFlow().catch {
            emit(emptyList<SmartOrderInfoBean>())
        }
        // combine runs only after both flows have emitted, so one failed request does not keep
        // the other's orders from being shown.
        combine(commonOrderFlow, smartOrderFlow) { commonOrders, smartOrders ->
            val orders = mutableListOf<OrderInfoBean>()
            orders.addAll(commonOrders.filter { it.symbol == currentSymbol })
            // Smart orders are copied field by field into OrderInfoBean so both kinds share one
            // list. A missing price becomes "0".
            smartOrders.filter { it.symbol == currentSymbol }.forEach { bean ->
                orders.add(
                    OrderInfoBean(
                        bean.id,
                        bean.clientOrderId,
                        bean.symbol,
                        bean.accountType,
                        bean.side,
                        bean.type,
                        stopPrice = bean.stopPrice,
                        price = bean.price ?: "0",
                        quantity = bean.quantity,
                        amount = bean.amount,
                        orderState = bean.state,
                        createTime = bean.createTime,
                        updateTime = bean.updateTime
                    )
                )
            }
            // In the emit below, 25 orders created at times 1 to 25 become the orders from 6 to
            // 25, in rising order.
            hasUserOrders = smartOrders.isNotEmpty()
            // keep the 20 newest orders, oldest first
            localOrderState.emit(
                orders.sortedByDescending { it.createTime }.take(20).sortedBy { it.createTime }
            )
        }.collectLatest { }
    }

    fun queryUserOrders() {
        refreshJob?.cancel()
        // repeat(Int.MAX_VALUE) keeps polling until the job is cancelled. With any smart order
        // open the loop waits 5 s between reads, otherwise it waits 10 s.
        refreshJob = viewModelScope.launch {
            repeat(Int.MAX_VALUE) {
                getUserOrders()
                // poll faster while smart orders are open
                if (hasUserOrders) {
                    delay(5000L)
                } else {
                    delay(10000L)
                }
            }
        }
    }

    fun loadOrderHistory() {
        // Requests 20 entries for the current pair. The page comes from pageNumberLiveData and is
        // "1" until a page has been set.
        val disposable = tradeRepository.queryUserTrades(currentSymbol, 20, pageNumberLiveData.value ?: "1")
            .subscribe(
                { books ->
                    // the pair's order book at the chosen depth
                    depthLiveData.setOrPostValue(books)
                    // The order stream opens only after a successful load. A failed load shows a
                    // toast and leaves the stream closed until the next call.
                    getWsPrivateOrder()
                },
                { e ->
                    toastEvent.setOrPostValue(e.message ?: e.toString())
                }
            )
        addDisposable(disposable)
    }

    private fun getWsPrivateOrder() {
        if (!privateOrderSubscribed) {
            // The first opening of the stream marks the initial load as done.
            initialLoad = false
            privateOrderSubscribed = true
            val disposable = webSocketRepository.observeOrders()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Each order event launches its own getUserOrders, apart from the polling
                    // loop, so the list updates without waiting for the next poll.
                    viewModelScope.launch { getUserOrders() }
                }
            addDisposable(disposable)
            privateOrderDisposable = disposable
        }
    }

    fun unsubscribePrivateOrders(cursor: String?) {
        if (currentSymbol.isNotBlank() && privateOrderSubscribed) {
            // Observable.create runs its block when subscribed, so the websocket unsubscribe
            // happens at subscribe() on the calling thread.
            val disposable = Observable.create<Unit> { emitter ->
                webSocketRepository.unsubscribe(currentSymbol)
                emitter.onComplete()
            }.subscribe()
            addDisposable(disposable)
            // Ends the order event stream and clears the flag, so a later getWsPrivateOrder
            // subscribes again.
            privateOrderDisposable?.dispose()
            privateOrderSubscribed = false
        }
    }

    fun unsubscribeKLine(intervalType: SpotIntervalType?) {
        // Skips the call when there is no pair or no valid interval.
        if (currentSymbol.isNotBlank() && intervalType != null && SpotIntervalType.Invalid != intervalType) {
            // The kline channel is built from the interval's remote value, so it must be the
            // interval the chart was loaded with.
            val channel = WSChannelConstant.getSpotKLineChannel(intervalType.remote)
            val disposable = Observable.create<Unit> { emitter ->
                webSocketRepository.unsubscribe(channel)
                emitter.onComplete()
            }.subscribe()
            addDisposable(disposable)
        }
    }

    fun switchSymbol(name: String, isLogin: Boolean) {
        // When signed in, the method always resets and reloads, even when name equals the current
        // pair.
        if (isLogin) {
            resetMarketState()
            currentSymbol = name
            subscribeFavorites()
            loadMarketDetail()
            val disposable = tradeRepository.listFavorites()
                .subscribe { favorites ->
                    favoriteLiveData.setOrPostValue((favorites as List<*>).filterIsInstance<FavoriteBean>().any { it.symbol == currentSymbol })
                }
            addDisposable(disposable)
            return
        }
        // When signed out, the same pair returns without reloading. For example, with current pair
        // "A", switchSymbol("A", false) does nothing; switchSymbol("B", false) resets "A" and
        // loads "B"; starting from "", nothing is reset.
        if (name.isNotBlank() && name == currentSymbol) return
        if (name != currentSymbol && currentSymbol != "") {
            resetMarketState()
        }
        currentSymbol = name
        subscribeFavorites()
        loadMarketDetail()
        // The favorite flag compares against currentSymbol when the list arrives, so a later
        // switch changes the result.
        val disposable = tradeRepository.listFavorites()
            .subscribe { favorites ->
                favoriteLiveData.setOrPostValue((favorites as List<*>).filterIsInstance<FavoriteBean>().any { it.symbol == currentSymbol })
            }
        addDisposable(disposable)
    }

    fun clear() {
        // Stops the five-second ticker and trade refresh before the websocket unsubscriptions.
        symbolRefreshJob?.cancel()
        Observable.mergeArray(
            Observable.create<Unit> { emitter ->
                webSocketRepository.unsubscribe(currentSymbol)
                emitter.onComplete()
            },
            Observable.create<Unit> { emitter ->
                webSocketRepository.unsubscribeTicker(currentSymbol)
                emitter.onComplete()
            },
            Observable.create<Unit> { emitter ->
                webSocketRepository.unsubscribe(currentSymbol)
                emitter.onComplete()
            },
            Observable.create<Unit> { emitter ->
                webSocketRepository.unsubscribe(currentSymbol)
                emitter.onComplete()
            }
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposables.add(it) }
            .subscribe()
    }

    override fun loadKLineData(
        intervalType: SpotIntervalType,
        lastIntervalType: SpotIntervalType?,
        isRefresh: Boolean,
        endTime: Long
    ) {
        // An Invalid interval falls back to the default type from SpotIntervalTypeManager.
        val interval = if (SpotIntervalType.Invalid != intervalType) {
            intervalType
        } else {
            SpotIntervalTypeManager.defaultType
        }
        loadingEvent.setOrPostValue(true)
        // The interval is stored before the request, so it is what getKlines and unsubscribeKLine
        // see from here on.
        selectedInterval2 = interval
        // Fetches candles up to endTime for the current pair at the interval's remote value.
        // Results are posted from the IO thread through setOrPostValue.
        val disposable = tradeRepository.getPositionHistory(endTime, currentSymbol, interval.typeRemote.valueRemote)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { data ->
                    loadingEvent.setOrPostValue(false)
                    // The raw rows are kept so getKlines can rebuild candle lines later.
                    klineLiveData.setOrPostValue(data)
                    // The screens draw the fetched candles from klineData
                    klineData.setOrPostValue(toCandleLines(data))
                },
                { error ->
                    loadingEvent.setOrPostValue(false)
                    toastEvent.setOrPostValue(error.message ?: error.toString())
                }
            )
        addDisposable(disposable)
    }

    // The last fetched candles, when they are of the asked interval
    override fun getKlines(type: IntervalType): ArrayList<*> =
        if (type == selectedInterval2) toCandleLines((klineLiveData.value as? List<*>).orEmpty()) else ArrayList<Any>()

    // Rows of the spot candle call as chart candles
    private fun toCandleLines(rows: List<*>) = ArrayList(
        rows.filterIsInstance<Array<String>>().map { CandleStickData.convertFromSpotData(it).toCandleStickLine(null) }
    )

    fun buildChartHeaderItems(intervalType: SpotIntervalType?): ArrayList<ChartHeaderItem> {
        // The listed intervals are read from the preferences on each call.
        val intervalTypes = SpotIntervalTypeManager.fromPreferences(preferences)
        // With listed [a, b, c] and b selected, the items are a, b, c, with only b marked, plus a
        // last item with null. With d selected, none of a, b, c is marked and the last item holds
        // d, marked.
        val headerItems = ArrayList(intervalTypes.map { ChartHeaderItem(it, false, it == intervalType) })
        // the last item holds the selected interval when it is not one of the listed ones
        headerItems.add(
            ChartHeaderItem(
                if (intervalType in intervalTypes) null else intervalType,
                true,
                intervalType !in intervalTypes
            )
        )
        return headerItems
    }

    fun cancelSpotOrder(orderId: String?) {
        // An id not in the current order list returns without a request or event.
        val order = userOrdersState.value.find { it.orderId == orderId } ?: return
        val orderType = order.orderType

        val cancelBody = CancelOrderBody(order.orderId, order.clientOrderId)
        // market, limit and limit-maker orders are cancelled as single orders, the rest as smart orders
        val isSingleOrder = orderType in setOf("MARKET", "LIMIT", "LIMIT_MAKER")

        // For example, an order of type "LIMIT" goes to cancelSingleOrder and one of type
        // "STOP_LIMIT" goes to cancelOrder.
        val observable = if (isSingleOrder) {
            tradeRepository.cancelSingleOrder(cancelBody)
        } else {
            tradeRepository.cancelOrder(cancelBody)
        }

        disposables.add(
            observable.subscribe(
                {
                    // Emits the cancelled order first, then re-reads the orders so the list drops
                    // it.
                    canceledOrderEvent.setOrPostValue(order)
                    viewModelScope.launch { getUserOrders() }
                },
                { error ->
                    toastEvent.setOrPostValue(error.message ?: error.toString())
                }
            )
        )
    }

    fun subscribeFavorites() {
        // distinctUntilChanged skips repeated statuses. Each call replaces the previous subscription.
        favoritesDisposable?.dispose()
        // Values arrive on the main thread, which is why the subscriber sets
        // orderTypeLiveData.value directly.
        val disposable = tradeRepository.observeTradeStatus(true)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe { status ->
                // The exchange rates are read from orderTypeLiveData by the ticker updates.
                orderTypeLiveData.value = status
            }
        addDisposable(disposable)
        // Kept so the next call can dispose this subscription before replacing it.
        favoritesDisposable = disposable
    }

    fun loadMarketDetail() {
        // Errors are only printed, so symbolInfoLiveData keeps the previous pair's info and the
        // refresh job keeps refreshing that pair.
        val disposable = tradeRepository.getCoinInfo(currentSymbol)
            .subscribe(
                { symbolInfo ->
                    symbolInfoLiveData.setOrPostValue(symbolInfo)
                },
                { error ->
                    error.printStackTrace()
                }
            )
        addDisposable(disposable)
    }

    fun subscribeSymbolInfo(symbol: String) {
        // clear() disposes the previous requests but leaves the container usable, so each
        // five-second tick replaces the last requests instead of stacking new ones on them.
        symbolInfoDisposables.clear()
        // The pair's 24-hour ticker
        val disposable = tradeRepository.getCoinWithdrawConfig(symbol)
            .subscribe(
                { tickers ->
                    tickers.firstOrNull { it.symbol == symbol }?.let { tickerLiveData.setOrPostValue(it) }
                },
                { error ->
                    error.printStackTrace()
                }
            )
        symbolInfoDisposables.add(disposable)
        // The pair's recent trades, for its trades page
        tradeRepository.getWithdrawQuota(symbol)
            .subscribe({ orderSubmitLiveData.setOrPostValue(it) }, { it.printStackTrace() })
            .addTo(symbolInfoDisposables)
    }

    fun resetMarketState() {
        if (currentSymbol.isNotBlank()) {
            // Must run while currentSymbol still holds the old pair, since the unsubscriptions are
            // sent for currentSymbol.
            unsubscribePrivateOrders(orderCursor)
            if (currentSymbol.isNotBlank()) {
                val disposable = Observable.create<Unit> { emitter ->
                    webSocketRepository.unsubscribe(currentSymbol)
                    emitter.onComplete()
                }.subscribe()
                addDisposable(disposable)
            }

            // This reads selectedInterval2, so it must run before the reset below.
            unsubscribeKLine(selectedInterval2)
            val disposable = Observable.create<Unit> { emitter ->
                webSocketRepository.unsubscribe(currentSymbol)
                emitter.onComplete()
            }.subscribe()
            addDisposable(disposable)
        }
        // Reset even when no pair is set, so the next chart load starts without a selected
        // interval.
        selectedInterval2 = SpotIntervalType.Invalid.instance
    }
}
