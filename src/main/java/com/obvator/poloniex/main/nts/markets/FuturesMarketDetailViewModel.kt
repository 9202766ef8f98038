/*
 * Backs a futures market detail screen. It holds the current contract symbol and loads that
 * contract's info, ticker, candles, open orders and positions, publishing them through LiveData
 * events and a StateFlow. RxJava repository calls put their disposables into the inherited
 * disposables, while orders and positions are gathered in viewModelScope by turning Rx streams
 * into flows. switchSymbol leaves the old symbol's socket channels before it replaces symbol and
 * refetches contract info, and subscribeMarket then joins the socket for symbol. A 5-second loop
 * refreshes the ticker until clear() cancels it and leaves the socket channels.
 */
package com.obvator.poloniex.main.nts.markets

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.CandleStickData
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionModeBean
import com.velrivex.poloniex.domain.model.WsContractQuotes
import com.velrivex.poloniex.domain.model.WsIndexPriceBean
import com.velrivex.poloniex.domain.model.WsMarkPriceBean
import com.velrivex.poloniex.domain.model.WsTickerBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderRequestBody
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.candlestick.chart.base.ChildType
import com.obvator.poloniex.candlestick.chart.draw.Status
import com.obvator.poloniex.extensions.getCandleIntervalTypes
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.extensions.setOrPostValue
import com.obvator.poloniex.kline.FuturesIntervalType
import com.obvator.poloniex.kline.FuturesIntervalTypeManager
import com.obvator.poloniex.kline.IntervalType
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.nts.candlestick.ChartHeaderItem
import com.obvator.poloniex.main.nts.candlestick.KLineFutureNormalOrderEntity
import com.obvator.poloniex.main.nts.candlestick.KLineFutureOrder
import com.obvator.poloniex.main.nts.candlestick.KLineFutureSmartOrderEntity
import com.obvator.poloniex.main.nts.candlestick.KlinePositionEntity
import com.obvator.poloniex.main.nts.candlestick.toCandleStickLine
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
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
import java.math.BigDecimal
import javax.inject.Inject

class FuturesMarketDetailViewModel @Inject constructor(
    val repository: NewTradeSystemRepository,
    val futureRepository: FutureRepository,
    val wsFutureRepository: FutureWebSocketRepository,
    val sharedPreferences: SharedPreferences,
    val navigationManager: NavigationManager,
    val futureManager: FutureManager,
    val publicMarketsManager: PublicMarketsManager,
    sessionManager: SessionManager,
    application: Application
) : BaseMarketDetailViewModel<FuturesIntervalType>(application) {

    /**
     * Only clear() uses this container, and it clears it when its unsubscribe work is subscribed;
     * every other subscription goes into the inherited disposables.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    // 当前合约 symbol
    var symbol = ""

    var status = Status.NONE
    var childType = ChildType.NONE
    val loadingEvent = SingleLiveEvent<Boolean>()
    var lastPrice = ""
    var markPrice = ""
    val errorEvent = SingleLiveEvent<Any>()
    val kLineDataEvent = SingleLiveEvent<Any>()
    val kLineErrorEvent = SingleLiveEvent<Throwable>()
    val cancelOrderEvent = SingleLiveEvent<Any>()
    val closePositionEvent = SingleLiveEvent<Any>()
    val depthEvent = SingleLiveEvent<Any>()
    val accountEvent = SingleLiveEvent<Any>()
    val tickerData = MutableLiveData<Any>()

    // 合约列表搜索框内文本
    var searchText = ""

    val favoriteState = MutableLiveData<Any>()
    val latestTradeEvent = SingleLiveEvent<Any>()

    /**
     * Interval of the last candle load. Invalid means no candle channel counts as open, so
     * unsubscribeKLine does nothing until loadKLineData sets a real interval again.
     */
    var currentIntervalType: FuturesIntervalType = FuturesIntervalType.Invalid

    // 合约信息
    val contractInfo = MutableLiveData<KuMexInfo>()

    /**
     * Another name for contractInfo; reads and writes go to the same LiveData.
     */
    val kuMexInfo: MutableLiveData<KuMexInfo> get() = contractInfo

    var isSubscribed = false

    val contractInfoEvent = SingleLiveEvent<Any>()

    // 合约列表
    val contractListEvent = SingleLiveEvent<Any>()

    var lastSymbol: String? = null

    /**
     * Backing state for userOrders; getUserOrders emits at most 20 orders of the current symbol
     * into it, oldest first.
     */
    val userOrdersFlow = MutableStateFlow(emptyList<KLineFutureOrder>())
    val userOrders: StateFlow<List<KLineFutureOrder>> = userOrdersFlow.asStateFlow()

    /**
     * Read from preferences once, when the view model is built. getUserOrders stamps this value
     * onto order contract info, while queryUserPosition rereads preferences on each query.
     */
    var amountUnitFlag = sharedPreferences.getFutureAmountFlag()

    /**
     * True from the start of a position query until the first result list is handled or the
     * request fails.
     */
    var isQueryingPosition = false

    /**
     * Mirrors isFullySignedIn of the latest session emission.
     */
    var isLoggedIn = false

    init {
        // 登录状态变化时刷新持仓
        sessionManager.observeSession().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Every session emission, whether a sign-in or a sign-out, requeries positions on the
            // main thread.
            isLoggedIn = it.isFullySignedIn
            queryUserPosition()
        }.addTo(disposables)
    }

    // 每 5 秒刷新一次当前合约数据
    val refreshJob: Job? = CoroutineScope(Dispatchers.IO).launch {
        // Int.MAX_VALUE rounds of 5000 ms keep the loop running until clear() cancels the job;
        // each round skips the fetch while contractInfo has no value.
        repeat(Int.MAX_VALUE) {
            delay(5000)
            contractInfo.value?.let { info -> fetchTicker(info.symbol) }
        }
    }

    init {
        // Loads the contract list once, when the view model is built; the result goes to
        // contractInfoEvent.
        fetchKuMexInfos()
    }

    /**
     * Contract info keyed by symbol, filled in this class only with fallback entries that
     * getUserOrders and queryUserPosition build when a symbol is not yet present.
     */
    val kuMexInfoCache = LinkedHashMap<String, KuMexInfo>()

    /**
     * Positions keyed by id, cleared and refilled on each position query result;
     * updateOrderLiveData reads it.
     */
    val positionMap = LinkedHashMap<String, FuturePositionBean>()

    val recentTradesLiveData = MutableLiveData<List<com.obvator.poloniex.main.nts.markettrades.FuturesTradeItem>>()

    /**
     * Positions of the current symbol, each wrapped as an order in which only the position part is
     * set.
     */
    val positionOrders = MutableLiveData<List<KLineFutureOrder>>(emptyList())

    val addFavoriteEvent = SingleLiveEvent<Any>()

    val removeFavoriteEvent = SingleLiveEvent<Any>()

    /**
     * Handle of the running ticker request, kept so that the next fetchTicker can drop it.
     */
    private var tickerDisposable: Disposable? = null

    fun fetchTicker(contractSymbol: String?) {
        // Errors are ignored, so tickerData keeps its last value.
        // The quote is posted in the socket ticker's shape (quote, mark and index price) that the
        // screens read; no quote of the symbol posts nothing.
        tickerDisposable?.let { disposables.remove(it) }
        // Removing the previous handle from the composite disposes it, so a slower earlier request
        // cannot post its quote after this one does.
        tickerDisposable = futureRepository.fetchContractList(contractSymbol.orEmpty()).subscribe({
            // The list may hold other contracts; only the entry whose s equals contractSymbol
            // exactly is posted.
            it.firstOrNull { quotes -> quotes.s == contractSymbol }?.let { q ->
                tickerData.postValue(
                    WsTickerBean(
                        WsContractQuotes(q.s, q.o, q.l, q.h, q.c, q.qty, q.amt, q.tC, q.sT, q.cT, q.dN, q.dC, q.bPx, q.bSz, q.aPx, q.aSz),
                        WsMarkPriceBean(q.cT, q.s, q.mPx),
                        WsIndexPriceBean(q.cT, q.s, q.iPx?.toBigDecimalOrNull())
                    )
                )
            }
        }, { }).addTo(disposables)
    }

    // 嵌入时盘口订阅的合约与精度
    var orderBookSymbol = ""
    var orderBookPrecision = ""

    // 当前合约的结算币
    val settleCoin: String get() = contractInfo.value?.settleUnit.orEmpty()

    // 法币换算用的汇率与当前法币
    var priceList: List<ExchangeRate> = emptyList()
    /**
     * Read from preferences on each access, so a currency change applies without rebuilding the
     * view model.
     */
    val currency: String get() = sharedPreferences.getCurrency()

    // 订阅当前合约的行情
    fun subscribeMarket() {
        // The exchange rates replace priceList on each emission; errors are dropped, which leaves
        // the previous rates in place.
        repository.observeTradeStatus(true)
            .subscribe({ priceList = it }, { })
            .addTo(disposables)
        // The socket subscription for symbol comes before its ticker is observed. Each socket
        // ticker replaces tickerData on the main thread, and the 5-second REST fetch also writes
        // it through postValue.
        wsFutureRepository.subscribe(symbol)
        wsFutureRepository.observeTicker(symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tickerData.value = it }, { })
            .addTo(disposables)
    }

    // 切换K线周期，观察者据此重置图表并拉取K线
    fun selectInterval(interval: IntervalType) {
        selectedInterval.value = interval
    }

    // 重新拉取当前合约信息、委托与持仓
    fun refresh() {
        fetchKuMexInfo()
        getUserOrders()
        queryUserPosition()
    }

    // 持仓模式变化后重新查询持仓
    fun onPositionModeChanged(mode: PositionModeBean) {
        queryUserPosition()
    }

    // 取消订阅合约
    fun unsubscribeSymbol() {
        if (symbol.isNotBlank()) {
            // Observable.create without a scheduler runs its body inside subscribe(), so this
            // unsubscribe happens on the caller's thread before the next step starts.
            val klineDisposable = Observable.create<Unit> { emitter ->
                wsFutureRepository.unsubscribeCandles(symbol)
                emitter.onComplete()
            }.subscribe()
            addDisposable(klineDisposable)
            // Asks for the candle unsubscribe a second time, but only when the current interval is
            // valid; after that the symbol's own channel is left.
            unsubscribeKLine(currentIntervalType)
            val positionDisposable = Observable.create<Unit> { emitter ->
                wsFutureRepository.unsubscribe(symbol)
                emitter.onComplete()
            }.subscribe()
            addDisposable(positionDisposable)
        }
        // Reset even when symbol is blank, so the next candle load starts from no interval.
        currentIntervalType = FuturesIntervalType.Invalid
    }

    fun unsubscribeKLine(type: FuturesIntervalType?) {
        // All three conditions must hold: a non-blank symbol, a non-null type and a type other
        // than Invalid. The type only gates the call, because only the symbol is passed on.
        if (symbol.isNotBlank() && type != null && FuturesIntervalType.Invalid != type) {
            val disposable = Observable.create<Unit> { emitter ->
                wsFutureRepository.unsubscribeCandles(symbol)
                emitter.onComplete()
            }.subscribe()
            addDisposable(disposable)
        }
    }

    // 持仓数据
    fun updateOrderLiveData() {
        // Takes the 20 newest positions of symbol by cTime, counting a missing cTime as 0, then
        // reorders them oldest first; for example, cTimes 5, 9 and null end up as null, 5, 9.
        val list = positionMap.values.sortedByDescending { it.cTime?.toLong() ?: 0L }
            .filter { it.symbol == symbol }
            .take(20)
            .sortedBy { it.cTime?.toLong() ?: 0L }
        val displayFuturePositionEntityList = list.map { future ->
            KlinePositionEntity().apply {
                symbol = future.symbol
                posSide = future.posSide
                side = future.side
                marginMode = future.mgnMode
                entryPrice = future.openAvgPx
                size = future.qty
                leverage = future.lever
                liquidationPrice = future.liqPx
                margin = future.mgn
                unrealizedPnl = future.upl
                markPrice = future.markPx
                kuMexInfo = future.kuMexInfo
            }
        }

        // setValue needs the main thread; the caller in this class, queryUserPosition, collects in
        // viewModelScope, which runs on the main dispatcher.
        positionOrders.value = displayFuturePositionEntityList.map { kLineFuturePositionEntity ->
            KLineFutureOrder(null, null, kLineFuturePositionEntity, 0L)
        }
    }

    // 切换合约
    fun switchSymbol(name: String, force: Boolean) {
        // With force, the symbol is always unsubscribed and refetched, even for the same name.
        // Without force and with current "A": name "A" returns with nothing done, while "B" leaves
        // A and loads B. With current "" and name "B", the unsubscribe is skipped because no
        // symbol was set.
        if (force) {
            unsubscribeSymbol()
            symbol = name
            fetchKuMexInfo()
        } else if (name.isBlank() || name != symbol) {
            if (name != symbol && symbol != "") {
                unsubscribeSymbol()
            }
            symbol = name
            fetchKuMexInfo()
        } else {
            // This early return also skips the favorite lookup.
            return
        }
        // favoriteState holds whether the current symbol is a favorite
        val disposable = futureRepository.listFavorites().subscribe { result -> result.onSuccess { favoriteState.postValue(symbol in it) } }
        addDisposable(disposable)
    }

    fun clear() {
        // Stops the 5-second ticker loop; nothing in this class starts it again.
        refreshJob?.cancel()
        // The symbol, order book and candle unsubscribes run on an IO thread, and
        // compositeDisposable is cleared when the merged chain is subscribed.
        Observable.mergeArray(
            Observable.create<Unit> { emitter ->
                wsFutureRepository.unsubscribe(symbol)
                emitter.onComplete()
            },
            Observable.create<Unit> { emitter ->
                wsFutureRepository.unsubscribeOrderBook(symbol)
                emitter.onComplete()
            },
            Observable.create<Unit> { emitter ->
                wsFutureRepository.unsubscribeCandles(symbol)
                emitter.onComplete()
            }
        ).subscribeOn(Schedulers.io()).doOnSubscribe { compositeDisposable.clear() }.subscribe()
    }

    override fun loadKLineData(
        intervalType: FuturesIntervalType,
        currentType: FuturesIntervalType?,
        isRefresh: Boolean,
        time: Long
    ) {
        // Invalid falls back to FuturesIntervalTypeManager.defaultType. The resolved type also
        // becomes currentIntervalType, so getKlines matches against the type that was actually
        // loaded.
        val futuresIntervalType = if (intervalType != FuturesIntervalType.Invalid) {
            intervalType
        } else FuturesIntervalTypeManager.defaultType
        klineLoading.setOrPostValue(true)
        currentIntervalType = futuresIntervalType
        val remote = futuresIntervalType.futuresRemote

        // 拉取截至当前时间的 200 根 K 线
        val disposable = futureRepository.getKLineData(
            symbol = symbol,
            from = (time / 1000).minus(remote.durationInSecond.times(200)),
            to = (time / 1000),
            resolution = remote.tag,
            limit = 1000
        ).subscribeOn(Schedulers.io()).subscribe(
            {
                // The raw rows also go to kLineDataEvent, which getKlines rereads later; on
                // failure, only kLineErrorEvent fires and klineData keeps its old candles.
                klineLoading.setOrPostValue(false)
                kLineDataEvent.postValue(it)
                // The screens draw the fetched candles from klineData
                klineData.postValue(toCandleLines(it, futuresIntervalType))
            },
            {
                klineLoading.setOrPostValue(false)
                kLineErrorEvent.postValue(it)
            }
        )
        addDisposable(disposable)
    }

    // The last fetched candles, when they are of the asked interval
    override fun getKlines(type: IntervalType): ArrayList<*> =
        if (type == currentIntervalType) toCandleLines((kLineDataEvent.value as? List<*>).orEmpty(), currentIntervalType) else ArrayList<Any>()

    // Rows of the futures candle call as chart candles, volumes in the contract's amount unit
    private fun toCandleLines(rows: List<*>, type: FuturesIntervalType) = ArrayList(
        rows.filterIsInstance<Array<String>>().map {
            // Rows that are not Array<String> are dropped. Each kept row is parsed with the
            // interval's valueRemote, and the line conversion uses contractInfo.value, which stays
            // null until the first contract info arrives.
            CandleStickData.convertFromFutureHttpData(it, type.futuresRemote.valueRemote).toCandleStickLine(contractInfo.value)
        }
    )

    /**
     * When preferences hold exactly five saved intervals, the header uses them, otherwise
     * commonTypes, followed by one trailing more item. For types A–E and intervalType F, A–E are
     * unselected and the more item carries F and is selected; for intervalType B, B is selected
     * and the more item carries null, unselected.
     */
    fun getChartHeaderItems(intervalType: FuturesIntervalType): ArrayList<ChartHeaderItem> {
        val typesCandle = sharedPreferences.getCandleIntervalTypes()
        val types = if (typesCandle.size == 5) {
            typesCandle.map { FuturesIntervalTypeManager.fromLocalValue(it) }
        } else FuturesIntervalTypeManager.commonTypes

        val items = mutableListOf<ChartHeaderItem>()
        for (type1 in types) {
            items.add(ChartHeaderItem(type1, isMore = false, selected = type1 == intervalType))
        }
        val mutableList = items.toMutableList()
        mutableList.add(
            ChartHeaderItem(
                if (types.contains(intervalType)) null else intervalType,
                isMore = true,
                selected = !types.contains(intervalType)
            )
        )
        return ArrayList(mutableList)
    }

    fun cancelOrder(orderId: String?, orderSymbol: String?, suc: () -> Unit, fal: () -> Unit) {
        // A null order id or symbol is sent as an empty string. loadingEvent turns true on
        // subscribe and goes back to false before either callback runs.
        futureRepository.cancelTodoOrder(orderId ?: "", orderSymbol ?: "")
            .doOnSubscribe { loadingEvent.postValue(true) }.subscribe(
                {
                    loadingEvent.postValue(false)
                    suc()
                },
                {
                    loadingEvent.postValue(false)
                    fal()
                }
            ).addTo(disposables)
    }

    fun cancelSmartOrder(algoOrderId: String, symbol: String, suc: () -> Unit, fal: () -> Unit) {
        // The single order is sent as a batch of one under bizType futures, with the same loading
        // pattern as cancelOrder.
        val batchCancelSmartOrderBody = arrayListOf(
            SmartOrderRequestBody(algoOrderId = algoOrderId, symbol = symbol)
        )
        futureRepository.futureBatchCancelSmartOrder(
            bizType = "futures",
            orderInfos = batchCancelSmartOrderBody
        ).doOnSubscribe { loadingEvent.postValue(true) }.subscribe(
            {
                loadingEvent.postValue(false)
                suc()
            },
            {
                loadingEvent.postValue(false)
                fal()
            }
        ).addTo(disposables)
    }

    fun closePosition(entity: FuturePositionBean) {
        // Closes the position by placing a close order for its symbolForOldApi and posSide,
        // sending a null posSide as empty. doFinally clears loading after either success or error.
        futureRepository.futureCouponCreateOrder(
            symbol = entity.symbolForOldApi,
            closeOrder = true,
            posSide = entity.posSide.orEmpty()
        ).doOnSubscribe { loadingEvent.postValue(true) }
            .doFinally { loadingEvent.postValue(false) }.subscribe(
                { closePositionEvent.postValue(it) },
                { errorEvent.postValue(it) }
            ).addTo(disposables)
    }

    // 拉取合约列表
    fun fetchKuMexInfos() {
        // LATEST keeps only the newest list when the main thread lags behind, and
        // distinctUntilChanged skips a list equal to the previous one; errors are dropped.
        futureRepository.getKuMexInfos(true).toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({ contractInfoEvent.value = it }, { })
            .addTo(disposables)
    }

    fun fetchAccountBalance() {
        // Balances pass through the same duplicate filter, and each distinct balance is set on the
        // main thread; errors are dropped.
        val disposable = futureRepository.getContractBalance().observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({ accountEvent.value = it }, { })
        addDisposable(disposable)
    }

    fun fetchKuMexInfo() {
        // 拉取当前合约信息
        val disposable = futureRepository.getKuMexInfoBySymbol(symbol).subscribe(
            { contractInfo.postValue(it) },
            { }
        )
        addDisposable(disposable)
    }

    // 合约列表搜索
    fun searchContracts(symbol: String) {
        // The parameter shadows the symbol property, so the search text is queried, not the
        // current contract.
        futureRepository.fetchContractList(symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { contractListEvent.value = it },
                { }
            ).addTo(disposables)
    }

    // 拉取当前合约的普通委托、条件委托与止盈止损委托
    fun getUserOrders() {
        // Each call starts a new collection in viewModelScope. A failure in any of the three
        // sources becomes an empty list, so combine still gets a first value from each source and
        // emits; it waits for all three before its first emission.
        viewModelScope.launch {
            val normalOrderFlow = futureRepository.getOpenOrders(symbol).asFlow()
                .catch { emit(emptyList<FutureOpenOrderBean>()) }
            val stopOrderFlow = futureRepository.getSmartPendingOrders("futures", 1, symbol).asFlow()
                .catch { emit(emptyList<SmartOrderDetailBean>()) }
            val tpSlOrderFlow = futureRepository.getSmartPendingOrders("futures", 2, symbol).asFlow()
                .catch { emit(emptyList<SmartOrderDetailBean>()) }
            combine(normalOrderFlow, stopOrderFlow, tpSlOrderFlow) { normalOrders, stopOrders, tpSlOrders ->
                for (bean in normalOrders) {
                    // A null symbol skips the lookup, and the fallback is then cached under "".
                    // The fallback base currency is the text before "USDT": BTCUSDT gives BTC, and
                    // a symbol without USDT gives "".
                    var info = bean.symbol?.let { kuMexInfoCache[it] }
                    if (info == null) {
                        info = KuMexInfo(
                            symbol = bean.symbol ?: "",
                            baseCurrency = bean.symbol?.substringBefore("USDT", ""),
                            quoteCurrency = "USDT",
                            settleCurrency = "USDT",
                            multiplier = BigDecimal.ONE,
                            amountUnitFlag = amountUnitFlag
                        )
                        kuMexInfoCache[bean.symbol ?: ""] = info
                    }
                    // The flag is written on the copy, so the cached entry keeps its own flag.
                    bean.kuMexInfo = info.copy()
                    bean.kuMexInfo?.amountUnitFlag = amountUnitFlag
                }
                for (bean in stopOrders) {
                    var info = kuMexInfoCache[bean.symbol]
                    if (info == null) {
                        info = KuMexInfo(
                            symbol = bean.symbol,
                            baseCurrency = bean.symbol.substringBefore("USDT", ""),
                            quoteCurrency = "USDT",
                            settleCurrency = "USDT",
                            multiplier = BigDecimal.ONE,
                            amountUnitFlag = amountUnitFlag
                        )
                        kuMexInfoCache[bean.symbol] = info
                    }
                    // For stop orders, the flag is written on the cached entry itself before
                    // copying, so the cache keeps it.
                    info.amountUnitFlag = amountUnitFlag
                    bean.kuMexInfo = info.copy()
                }
                for (bean in tpSlOrders) {
                    var info = kuMexInfoCache[bean.symbol]
                    if (info == null) {
                        info = KuMexInfo(
                            symbol = bean.symbol,
                            baseCurrency = bean.symbol.substringBefore("USDT", ""),
                            quoteCurrency = "USDT",
                            settleCurrency = "USDT",
                            multiplier = BigDecimal.ONE,
                            amountUnitFlag = amountUnitFlag
                        )
                        kuMexInfoCache[bean.symbol] = info
                    }
                    // For take-profit/stop-loss orders, a flag of 3 is stored as 2 and other
                    // values stay the same. The cached entry is changed in place, so a symbol also
                    // present among the stop orders keeps this mapped value in the cache after the
                    // loop.
                    info.amountUnitFlag = if (amountUnitFlag == 3) 2 else amountUnitFlag
                    bean.kuMexInfo = info.copy()
                }

                val orders = ArrayList<KLineFutureOrder>()
                for (bean in normalOrders) {
                    val entity = KLineFutureNormalOrderEntity(
                        bean.symbol, bean.side, bean.posSide, bean.type, bean.ordId, bean.clOrdId,
                        bean.mgnMode, bean.px, bean.sz, bean.lever, bean.side, bean.source, bean.timeInForce,
                        bean.reduceOnly, bean.tpTrgPx, bean.tpPx, bean.tpTrgPxType, bean.slTrgPx, bean.slPx,
                        bean.slTrgPxType, bean.avgPx, bean.execQty, bean.execAmt, bean.feeCcy, bean.feeAmt,
                        bean.deductCcy, bean.deductAmt, bean.cTime, bean.uTime, bean.stpMode, bean.kuMexInfo
                    )
                    // A missing cTime sorts as 0, placing that order among the oldest.
                    orders.add(KLineFutureOrder(entity, null, null, bean.cTime?.toLong() ?: 0L))
                }
                for (bean in stopOrders + tpSlOrders) {
                    val entity = KLineFutureSmartOrderEntity(
                        bean.algoOrderId, bean.symbol, bean.triggerPrice, bean.orderPrice, bean.tpTrgPx,
                        bean.tpPx, bean.slTrgPx, bean.slPx, bean.mgnMode, bean.side, bean.size,
                        bean.timeInForce, bean.orderSource, bean.actualSize, bean.type, bean.posSide,
                        bean.kuMexInfo
                    )
                    // Smart orders use their createTime as it is.
                    orders.add(KLineFutureOrder(null, entity, null, bean.createTime))
                }
                // 取最新的 20 条，再按时间正序展示
                orders.sortByDescending { it.createTime }
                val latestOrders = orders.take(20).sortedBy { it.createTime }
                // StateFlow skips a list equal to the current one, so collectors hear only real
                // changes.
                userOrdersFlow.emit(latestOrders)
            }.collectLatest { }
        }
    }

    private fun queryUserPosition() {
        viewModelScope.launch {
            // Set before the request goes out, so a caller can tell a query is in flight.
            isQueryingPosition = true
            // An error ends the collection with the flag reset and positionMap left untouched.
            futureRepository.getPositions().asFlow()
                .catch { isQueryingPosition = false }
                .collectLatest { positions ->
                    positionMap.clear()
                    // The map was just cleared and is rebuilt from this list, so positions closed
                    // since the last query drop out.
                    for (bean in positions) {
                        var info = kuMexInfoCache[bean.symbol]
                        if (info == null) {
                            // This fallback takes the text before "USDT" only when USDT appears
                            // after the start: ETHUSDT gives ETH, while USDTX or a symbol without
                            // USDT gives "".
                            val index = bean.symbol.orEmpty().indexOf("USDT")
                            val baseCurrency = if (index != -1 && index != 0) {
                                bean.symbol.orEmpty().substring(0, index)
                            } else {
                                ""
                            }
                            info = KuMexInfo(
                                symbol = bean.symbol.orEmpty(),
                                baseCurrency = baseCurrency,
                                quoteCurrency = "USDT",
                                settleCurrency = "USDT",
                                multiplier = BigDecimal.ONE,
                                amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                            )
                            kuMexInfoCache[bean.symbol.orEmpty()] = info
                        } else {
                            // An existing entry gets the current preference flag in place, so the
                            // cache carries the newest flag.
                            info.amountUnitFlag = sharedPreferences.getFutureAmountFlag()
                        }
                        bean.kuMexInfo = info.copy()
                        // Keyed by id, so if an id repeats, the later bean replaces the earlier
                        // one.
                        positionMap[bean.id] = bean
                    }
                    // Runs once the whole list has been processed, and only then does the querying
                    // state end.
                    updateOrderLiveData()
                    isQueryingPosition = false
                }
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
        const val DEFAULT_VALUE = 0

        // 去交易
        @JvmStatic
        fun goToTrade(model: FuturesMarketDetailViewModel, isBuy: Boolean) {
            // Switches the bottom screen to futures before publishing the symbol and side that the
            // trade page reads.
            model.navigationManager.emitBottomScreen(BottomNavigationScreen.Futures)
            TradePageManager.publish(TradePageParam(model.symbol, isBuy, true))
        }

        @JvmStatic
        fun dealOrderBookData(
            asks: List<DoubleArray>,
            bids: List<DoubleArray>
        ): Pair<List<OrderBookListItem>, List<OrderBookListItem>> {
            // In each DoubleArray, index 0 is read as the price and index 1 as the size; prices
            // are compared as doubles.
            val askList = asks.map { OrderBookListItem(it[0].toString(), it[1].toString()) }
                .sortedByDescending { it.price.toDouble() }
                .toMutableList()
            // 不足 20 档时用占位补齐，超出则只保留末尾最靠近盘口的 20 档
            if (askList.size < 20) {
                // With fewer than 20 levels, placeholder rows are appended after the real ones;
                // for example, 3 asks get 17 placeholders.
                repeat(20 - askList.size) {
                    askList.add(OrderBookListItem("--", "--"))
                }
            } else {
                // Asks are sorted high to low, so the last 20 are the lowest asks; for example, 25
                // asks keep indexes 5 through 24.
                val topAsks = askList.filterIndexed { index, _ -> index >= askList.size - 20 }
                askList.clear()
                askList.addAll(topAsks)
            }

            val bidList = bids.map { OrderBookListItem(it[0].toString(), it[1].toString()) }
                .sortedBy { it.price.toDouble() }
                .toMutableList()
            if (bidList.size < 20) {
                repeat(20 - bidList.size) {
                    bidList.add(OrderBookListItem("--", "--"))
                }
            } else {
                // Bids are sorted low to high, so keeping the last 20 keeps the highest bids.
                val topBids = bidList.filterIndexed { index, _ -> index >= bidList.size - 20 }
                bidList.clear()
                bidList.addAll(topBids)
            }

            // Depth percentages are filled from new ArrayList copies of both lists, passed bids
            // first; the returned pair puts asks first, then bids.
            NTSTradeHelper.fillDepthPercent(ArrayList(bidList), ArrayList(askList), 1)
            return Pair(askList, bidList)
        }
    }
}
