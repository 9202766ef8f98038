/*
 * Runs the state of a spot trading page for one currency pair. Repository and websocket streams
 * are read through RxJava, mostly observed on the main thread. Each result goes to a
 * TradeEventConsumer or handler object picked by a numeric code, and those handlers write into the
 * LiveData and SingleLiveEvent fields the page observes. currencyPair, priceFilter, searchKeyword
 * and isRequestPending are shared by several methods and decide which calls run. currencyPair has
 * to be set before subscribeMarketStreams, loadInitialData or loadOrderBook, otherwise they skip
 * their requests. Coroutines in viewModelScope collect the CMS banner, VIP level and display
 * currency flows.
 */
package com.obvator.poloniex.main.nts.trade.viewmodel

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.model.SymbolInfo
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.GsonUtils
import com.velrivex.poloniex.apipolo.okhttp.SchedulingTransformer
import com.velrivex.poloniex.domain.assetsManager.AssetsManager
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.crossmargin.CrossMarginManager
import com.velrivex.poloniex.domain.currency.nts.NTSCurrencyManager
import com.velrivex.poloniex.domain.currency.nts.NewCurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.ExchangeRate
import com.velrivex.poloniex.domain.model.NTSOrderBooks
import com.velrivex.poloniex.domain.model.NewCurrency
import com.velrivex.poloniex.domain.model.NtsCurrency
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.SpotCurrencyAsset
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.permission.PermissionManager
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.extensions.getCurrency
import com.obvator.poloniex.main.futures.trade.position.MultiDispatcher
import com.obvator.poloniex.main.futures.trial.viewmodel.SwitchDispatchFunction
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import com.obvator.poloniex.main.nts.findUsdtPrice
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.obvator.poloniex.main.nts.trade.util.NTSTradeHelper
import com.obvator.poloniex.utils.RepeatUtil
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class TradeViewModel @Inject constructor(
    val newTradeSystemRepository: NewTradeSystemRepository,
    val wsRepository: NewTradeSystemWebSocketRepository,
    private val currencyManager: NewCurrencyManager,
    private val sessionManager: SessionManager,
    val assetsManager: AssetsManager,
    val sharedPrefs: SharedPreferences,
    val navigationManager: NavigationManager,
    val ntsCurrencyManager: NTSCurrencyManager,
    val crossMarginManager: CrossMarginManager,
    val customerManager: CustomerManager,
    private val permissionManager: PermissionManager,
    private val cmsManager: CmsManager,
    application: Application
) : BaseViewModel(application) {

    /**
     * Subscriptions are split into three containers so the ticker poll can be stopped on its own;
     * asset polling goes to assetDisposables and session observation to miscDisposables, while
     * other streams use the base class's disposables.
     */
    val tickerDisposables = CompositeDisposable()
    val assetDisposables = CompositeDisposable()
    val miscDisposables = CompositeDisposable()

    /**
     * Re-renders only on a real change and only if a book was cached: going from 2 to 5 with three
     * cached bids re-emits five rows, two of them "--" placeholders; with no cached book nothing
     * is emitted until the next load.
     */
    var orderBookDepth: Int = 2
        set(value) {
            if (field != value) {
                field = value
                lastOrderBooks?.let {
                    orderBooksEvent.value = dealOrderBookData(it)
                }
            }
        }
    /**
     * Passed to NTSTradeHelper.fillDepthPercent each time the order book is laid out.
     */
    var displayMode: Int = 1
    /**
     * Empty means no pair is chosen; subscribeMarketStreams, loadInitialData and loadOrderBook
     * test this first.
     */
    var currencyPair: String = ""
    /**
     * While false, changing priceFilter or the search keyword only stores the value, with no
     * cancel or reload.
     */
    var isAttached: Boolean = false
    /**
     * Kept so a depth change can be redrawn without a new request; a non-empty priceFilter clears
     * it before reloading.
     */
    var lastOrderBooks: NTSOrderBooks? = null
    var shouldReload: Boolean = true

    /**
     * Start guards: startAssetPolling returns at once while this is true.
     */
    var isPollingAssets: Boolean = false
    /**
     * Set by subscribeOpenOrders and cleared by cancelPendingRequest, so only one observeKline
     * subscription is started between two cancels.
     */
    private var isRequestPending: Boolean = false
    var isPollingTicker: Boolean = false
    /**
     * Changed only through setSearchKeyword, which also cancels and reloads as needed.
     */
    var searchKeyword: String? = null
        private set
    /**
     * The order matters: cancel while the old filter is still set, then store, then reload for the
     * new one. Going from "" to "0.1" skips the cancel, clears lastOrderBooks and calls
     * loadOrderBook(true); going from "0.1" to "" cancels and does not reload.
     */
    var priceFilter: String = ""
        set(value) {
            if (field.isNotEmpty() && isAttached) {
                cancelPendingRequest(searchKeyword)
            }
            field = value
            if (value.isNotEmpty() && isAttached) {
                lastOrderBooks = null
                loadOrderBook(true)
            }
        }
    var lastQuery: String = ""
    var sortMode: Int = 1
    /**
     * Read when startAssetPolling subscribes and by applyAccountOverview to pick assets, so set
     * them before either.
     */
    var baseCurrency: String = ""
    var quoteCurrency: String = ""
    /**
     * Filled by applyAccountOverview; both are non-null once it has run.
     */
    var baseAsset: SpotCurrencyAsset? = null
    var quoteAsset: SpotCurrencyAsset? = null

    private var cachedLoginState: Boolean? = null
    private var cachedVipState: Boolean? = null

    /**
     * Also a source of orderBookMerged, added in init.
     */
    val bookRefreshEvent = SingleLiveEvent<List<SpotCurrencyAsset>>()
    val tickerEvent = SingleLiveEvent<Any>()
    val errorEvent = SingleLiveEvent<String>()
    /**
     * Unlike the other events, it is created with an initial value of "".
     */
    val searchEvent = SingleLiveEvent("")
    /**
     * Bids, asks and the fromWs flag of the source book, as built by dealOrderBookData.
     */
    val orderBooksEvent = SingleLiveEvent<Triple<List<OrderBookListItem>, List<OrderBookListItem>, Boolean>>()
    val tradeEvent = SingleLiveEvent<Any>()
    val orderEvent = SingleLiveEvent<Any>()
    val fillEvent = SingleLiveEvent<Any>()
    val priceEvent = SingleLiveEvent<SymbolInfo>()
    val positionEvent = SingleLiveEvent<Any>()
    val balanceEvent = SingleLiveEvent<Any>()
    val loadingEvent = SingleLiveEvent<Any>()
    val cachedItems = ArrayList<Any>()
    val assetEvent = SingleLiveEvent<Any>()
    val marketListEvent = SingleLiveEvent<List<Any>>()
    val marketFilterEvent = SingleLiveEvent<Any>()
    val depthEvent = SingleLiveEvent<Any>()
    val redemptionEvent = SingleLiveEvent<Any>()
    /**
     * Emitted by applyAccountOverview as (base, quote).
     */
    val assetPairEvent = SingleLiveEvent<Pair<SpotCurrencyAsset, SpotCurrencyAsset>>()
    val statusEvent = SingleLiveEvent<Any>()
    val notifyEvent = SingleLiveEvent<Any>()
    val refreshEvent = SingleLiveEvent<Any>()
    val cancelEvent = SingleLiveEvent<Any>()
    val vipEvent = SingleLiveEvent<Any>()
    val bannerEvent = SingleLiveEvent<Any>()
    val dialogEvent = SingleLiveEvent<Any>()
    val userState = MutableLiveData<Any>()
    val vipLevelEvent = SingleLiveEvent<Any>()
    val redemptionStateEvent = SingleLiveEvent<Any>()
    val permissionEvent = SingleLiveEvent<Any>()
    val navigationEvent = SingleLiveEvent<Any>()
    /**
     * Merges bookRefreshEvent and priceEvent; as with any MediatorLiveData, the sources feed it
     * only while it has an active observer.
     */
    val orderBookMerged = MediatorLiveData<Any>()
    /**
     * Default display currency until getCurrency reads the stored one.
     */
    var selectedCurrency = "USD"

    /** Side of the order form: true for buy, false for sell (shouldReload holds it). */
    val isBuy: Boolean get() = shouldReload

    /** Order form mode the page shows (limit, market, stop and the others, by number). */
    var tradeMode: Int = 1

    /** Whether the base and the quote currency of the pair can be borrowed; null until known. */
    var baseSupportBorrow: Boolean? = null
    var quoteSupportBorrow: Boolean? = null

    val currentSymbol = MutableLiveData<String>()
    val symbolInfo = MutableLiveData<SymbolInfo?>()
    val isMarginMode = MutableLiveData<Boolean>()
    val hasBorrowed = MutableLiveData<Boolean>()
    val isLoggedIn = MutableLiveData<Boolean>()
    /**
     * Set directly by getCurrency; no sources are added to it here.
     */
    val currencyLiveData = MediatorLiveData<String>()
    /**
     * Set by getCMSBanner, with an empty list when no banner data came back.
     */
    val cmsBannerList = SingleLiveEvent<List<CmsActivityBanner>>()

    /** Page state the trade controller shows; each holds the latest value its source gave. */
    val currencies = MutableLiveData<List<NtsCurrency>?>()
    val currencyList = MutableLiveData<List<NewCurrency>>()
    var marginLendingAgreed: Boolean? = null
    val placeOrderSuccess = SingleLiveEvent<Any>()
    val repaySuccess = SingleLiveEvent<Any>()
    val disableMarginTip = MutableLiveData<String>()
    val tradeTime = MutableLiveData<String>()
    val delistingHint = MutableLiveData<String>()
    val autoBorrowChecked = MutableLiveData<Boolean>()
    val markPrice = MutableLiveData<String>()
    val chartTitle = MutableLiveData<String>()
    val maintenanceDesc = MutableLiveData<String>()
    val maintenanceEndDate = MutableLiveData<String>()
    val lastPrice = MutableLiveData<String>()
    val leverageText = MutableLiveData<String>()
    val currencyMaintenance = MutableLiveData<Pair<String, String>>()
    val priceUnit = MutableLiveData<String>()
    val amountUnit = MutableLiveData<String>()
    val precisionText = MutableLiveData<String>()
    val strategyText = MutableLiveData<String>()
    val postOnlyCountDown = MutableLiveData<Boolean>()
    val isMarginRatioLow = MutableLiveData<Boolean>()

    /** Depth and deals received over the socket since the page was last shown. */
    var isDepthSynced = false
    val depthCache = ArrayList<Any>()
    var isDealsSynced = false
    val dealsCache = ArrayList<Any>()

    /** Stops the ticker poll that startTickerPolling began, so the next call starts it again. */
    fun unsubscribeTicker() {
        // clear() rather than dispose() keeps the container usable, because a disposed
        // CompositeDisposable would dispose any later poll at once.
        tickerDisposables.clear()
        isPollingTicker = false
    }

    init {
        // BaseViewModel.onCleared is final, so the three containers are disposed through a closeable.
        addCloseable(AutoCloseable {
            tickerDisposables.dispose()
            assetDisposables.dispose()
            miscDisposables.dispose()
        })
        // Each source change runs a TradeViewModelHandler chosen by its code, 17 for book refresh
        // and 21 for price.
        orderBookMerged.addSource(bookRefreshEvent, Observer(TradeViewModelHandler(this, 17)))
        orderBookMerged.addSource(priceEvent, Observer(TradeViewModelHandler(this, 21)))
        // Session changes are observed for the whole life of the ViewModel; errors go to
        // TradeErrorAndUiHandler(9).
        sessionManager.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TradeEventConsumer(6, TradeViewModelHandler(this, 28)), TradeEventConsumer(28, TradeErrorAndUiHandler(9)))
            .addTo(miscDisposables)
    }

    /**
     * The cancel runs before the keyword is replaced, and a reload follows only while a price
     * filter is set, because keyword searches go through the filtered loadOrderBook.
     */
    fun setSearchKeyword(keyword: String?) {
        if (isAttached) {
            cancelPendingRequest(searchKeyword)
        }
        searchKeyword = keyword
        if (isAttached) {
            if (priceFilter.isNotEmpty()) {
                loadOrderBook(true)
            }
        }
    }

    /**
     * The flag stops a second poll from starting while one runs. LATEST backpressure keeps only
     * the newest result if results come faster than the main thread handles them. The work runs on
     * io and results are handled on the main thread, and RepeatUtil.poll is given the 5-second
     * interval.
     */
    fun startTickerPolling() {
        if (isPollingTicker) return
        isPollingTicker = true
        // Both arguments are empty here, whereas startAssetPolling passes the pair's currencies.
        newTradeSystemRepository.getTransferFee("", "")
            .compose(SchedulingTransformer(1))
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RepeatUtil.poll(5, TimeUnit.SECONDS))
            .subscribe(
                TradeEventConsumer(11, TradeViewModelHandler(this, 0)),
                TradeEventConsumer(18, TradeErrorAndUiHandler(4))
            )
            .addTo(tickerDisposables)
    }

    /**
     * quoteCurrency and baseCurrency are read once, when the call is built, so a later change of
     * pair does not reach a poll that is already running.
     */
    fun startAssetPolling() {
        if (isPollingAssets) return
        isPollingAssets = true
        newTradeSystemRepository.getTransferFee(quoteCurrency, baseCurrency)
            .compose(SchedulingTransformer(1))
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(RepeatUtil.poll(5, TimeUnit.SECONDS))
            .subscribe(
                TradeEventConsumer(9, TradeViewModelHandler(this, 9)),
                TradeEventConsumer(10, TradeErrorAndUiHandler(1))
            )
            .addTo(assetDisposables)
    }

    /**
     * Ticker and order-book websocket streams for the pair go into the base disposables; open
     * orders are added only when a price filter is set, and nothing starts for an empty pair.
     */
    fun subscribeMarketStreams() {
        if (currencyPair.isNotEmpty()) {
            disposables.add(
                wsRepository.observeTicker(currencyPair)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        TradeEventConsumer(19, TradeViewModelHandler(this, 15)),
                        TradeEventConsumer(20, TradeErrorAndUiHandler(7))
                    )
            )
            wsRepository.observeOrderBook(currencyPair)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    TradeEventConsumer(13, TradeViewModelHandler(this, 11)),
                    TradeEventConsumer(14, TradeErrorAndUiHandler(2))
                )
                .addTo(disposables)
            if (priceFilter.isNotEmpty()) {
                subscribeOpenOrders()
            }
        }
    }

    /**
     * Does nothing unless a request is pending; otherwise it runs the repository call with code 1
     * and clears the flag so subscribeOpenOrders can subscribe again. subscribe() has no error
     * consumer, so a failure goes to RxJavaPlugins' global handler.
     */
    fun cancelPendingRequest(requestId: String?) {
        if (isRequestPending) {
            disposables.add(
                Observable.create(RepositoryCallSubscriber(this, 1))
                    .subscribe()
            )
            isRequestPending = false
        }
    }

    /**
     * Starts the repository calls with codes 4 and 5 for the current pair; with a price filter
     * set, it also cancels any pending open-orders request.
     */
    fun loadInitialData() {
        if (currencyPair.isNotEmpty()) {
            disposables.add(Observable.create(RepositoryCallSubscriber(this, 4)).subscribe())
            disposables.add(Observable.create(RepositoryCallSubscriber(this, 5)).subscribe())
            if (priceFilter.isNotEmpty()) {
                cancelPendingRequest(searchKeyword)
            }
        }
    }

    /**
     * Runs four repository calls, codes 6 to 9, merged together; subscribeOn(io) keeps their
     * creation off the main thread, and handler code 4 runs when the merge is subscribed.
     */
    fun clear() {
        Observable.mergeArray(
            Observable.create(RepositoryCallSubscriber(this, 6)),
            Observable.create(RepositoryCallSubscriber(this, 7)),
            Observable.create(RepositoryCallSubscriber(this, 8)),
            Observable.create(RepositoryCallSubscriber(this, 9))
        )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(TradeEventConsumer(5, TradeViewModelHandler(this, 4)))
            .subscribe()
    }

    /**
     * When the overview lacks a currency, an empty SpotCurrencyAsset is made for it. An overview
     * holding only USDT with base BTC still emits a BTC asset paired with the USDT one, so
     * assetPairEvent fires on every call.
     */
    fun applyAccountOverview(overview: SpotAccountOverview) {
        baseAsset = overview.assets.firstOrNull { it.currency == baseCurrency } ?: SpotCurrencyAsset(baseCurrency)
        quoteAsset = overview.assets.firstOrNull { it.currency == quoteCurrency } ?: SpotCurrencyAsset(quoteCurrency)
        assetPairEvent.value = baseAsset!! to quoteAsset!!
    }

    // Sorts both sides by price, then pads with placeholders or trims them to the configured depth.
    fun dealOrderBookData(books: NTSOrderBooks): Triple<List<OrderBookListItem>, List<OrderBookListItem>, Boolean> {
        val bids = books.bids.map { OrderBookListItem(it[0], it[1]) }
            .sortedByDescending { it.price.toDouble() }.toCollection(ArrayList())
        // Appends "--" rows until the list reaches the depth: with depth 5 and three bids, two
        // placeholders are added at the end.
        if (bids.size < orderBookDepth) {
            for (i in 0 until orderBookDepth - bids.size) {
                bids.add(bids.size, OrderBookListItem("--", "--"))
            }
        } else {
            // Keeps the first orderBookDepth entries, which are the best prices after sorting:
            // depth 2 over bids 10, 9, 8 leaves 10, 9; a depth of 0 leaves an empty list.
            val trimmed = ArrayList<OrderBookListItem>()
            bids.forEachIndexed { index, item ->
                if (index < orderBookDepth) {
                    trimmed.add(item)
                }
            }
            bids.clear()
            bids.addAll(trimmed)
        }
        // Asks sort lowest price first, so trimming keeps the asks nearest the spread.
        val asks = books.asks.map { OrderBookListItem(it[0], it[1]) }
            .sortedBy { it.price.toDouble() }.toCollection(ArrayList())
        if (asks.size < orderBookDepth) {
            for (i in 0 until orderBookDepth - asks.size) {
                asks.add(asks.size, OrderBookListItem("--", "--"))
            }
        } else {
            val trimmed = ArrayList<OrderBookListItem>()
            asks.forEachIndexed { index, item ->
                if (index < orderBookDepth) {
                    trimmed.add(item)
                }
            }
            asks.clear()
            asks.addAll(trimmed)
        }
        // Gets the final padded or trimmed lists, so the depth percentages cover only the rows on
        // screen.
        NTSTradeHelper.fillDepthPercent(bids, asks, displayMode)
        return Triple(bids, asks, books.fromWs)
    }

    /**
     * No observeOn is applied here, so both handlers run on whatever thread the repository call
     * emits on.
     */
    fun subscribeTrades() {
        disposables.add(
            newTradeSystemRepository.getCoinWithdrawConfig(currencyPair).subscribe(
                TradeEventConsumer(29, TradeViewModelHandler(this, 22)),
                TradeCallbackConsumer(0, TradeViewModelHandler(this, 23))
            )
        )
    }

    /**
     * Fetches the login state, then one CMS resource for that state; errors are only logged, so a
     * failure leaves cmsBannerList unchanged.
     */
    fun getCMSBanner() {
        viewModelScope.launch {
            val loginState = cmsManager.getLoginState()
            newTradeSystemRepository.getCmsResource("c5545c91-a6be-47ed-febfc7006a3f-position", loginState).asFlow()
                .catch { e ->
                    Timber.d("getCMSResource error $e")
                }
                .collect {
                    // Only the first CmsResourceBean is used. Each material's customParam goes
                    // through a Gson JSON round trip into a CmsActivityBanner that gets the
                    // material's key, and a missing bean or material list gives an empty list.
                    val bannerList = (it as List<*>).filterIsInstance<CmsResourceBean>().firstOrNull()?.materialList?.map { bean ->
                        GsonUtils.fromJson(GsonUtils.toJson(bean.customParam), CmsActivityBanner::class.java).apply {
                            key = bean.key
                        }
                    } ?: emptyList()
                    cmsBannerList.value = bannerList
                }
        }
    }

    /**
     * Emits the stored currency at once, then keeps following assetsManager.currencyFlow for as
     * long as viewModelScope lives, applying the same BTC-to-USD mapping to every value.
     */
    fun getCurrency() {
        selectedCurrency = sharedPrefs.getCurrency()
        // BTC is not offered as a display currency, so fall back to USD.
        selectedCurrency = if (selectedCurrency == "BTC") "USD" else selectedCurrency
        currencyLiveData.value = selectedCurrency
        // The exchange rates the app keeps (fetched at its start) feed marketListEvent.
        newTradeSystemRepository.observeTradeStatus(true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TradeEventConsumer(12, TradeViewModelHandler(this, 27))) { Timber.d(it) }
            .addTo(disposables)
        viewModelScope.launch {
            assetsManager.currencyFlow.collect {
                selectedCurrency = if (it == "BTC") "USD" else it
                currencyLiveData.value = selectedCurrency
                val marketList = marketListEvent.value
                if (!marketList.isNullOrEmpty()) {
                    // Re-filters the cached market list for the new currency, using only its
                    // ExchangeRate entries and quoteCurrency; with no market list yet, nothing is
                    // emitted.
                    marketFilterEvent.value = marketList.filterIsInstance<ExchangeRate>().findUsdtPrice(selectedCurrency, quoteCurrency)
                }
            }
        }
    }

    /**
     * Permission results go to TradeOrderCallback code 6 and errors to TradeErrorAndUiHandler(13),
     * both on the main thread.
     */
    fun subscribeUserState() {
        newTradeSystemRepository.getApiPermissions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                TradeCallbackConsumer(16, TradeOrderCallback(this, 6)),
                TradeCallbackConsumer(17, TradeErrorAndUiHandler(13))
            )
            .addTo(disposables)
    }

    /**
     * Unlike the other calls, the error goes to a TradeViewModelHandler (code 18), the same kind
     * of handler as the success path (code 16).
     */
    fun subscribeRecentOrders() {
        disposables.add(
            newTradeSystemRepository.getCoinInfo(currencyPair).subscribe(
                TradeEventConsumer(23, TradeViewModelHandler(this, 16)),
                TradeEventConsumer(24, TradeViewModelHandler(this, 18))
            )
        )
    }

    /**
     * Sends the vip field of the sub-account result to vipLevelEvent; errors are logged and leave
     * the event unchanged.
     */
    fun getUserVipDetail() {
        viewModelScope.launch {
            newTradeSystemRepository.getSubAccountList(0).asFlow()
                .catch { e ->
                    Timber.d("getUserVipDetail error $e")
                }
                .collect {
                    vipLevelEvent.value = it.vip
                }
        }
    }

    /**
     * Subscribes at most once until cancelPendingRequest clears the flag. A null keyword is sent
     * as "", errors are only logged, and the flag is set after subscribing.
     */
    fun subscribeOpenOrders() {
        if (!isRequestPending) {
            wsRepository.observeKline(currencyPair, "20", priceFilter, searchKeyword ?: "")
                .subscribe(TradeEventConsumer(15, TradeViewModelHandler(this, 12))) { Timber.d(it) }
                .addTo(disposables)
            isRequestPending = true
        }
    }

    /**
     * Asks for 50 entries under the current price filter; success and error both go to
     * OrderBooksResultHandler with the refresh flag, code 0 for a result and 1 for a failure.
     */
    fun loadOrderBook(refresh: Boolean) {
        if (currencyPair.isNotEmpty()) {
            newTradeSystemRepository.queryUserTrades(currencyPair, 50, priceFilter)
                .subscribe(
                    TradeEventConsumer(21, OrderBooksResultHandler(this, refresh, 0)),
                    TradeEventConsumer(22, OrderBooksResultHandler(this, refresh, 1))
                )
                .addTo(disposables)
        } else {
            // With no pair, a default NTSOrderBooks is laid out, so the view still gets a Triple
            // shaped by the current depth.
            orderBooksEvent.value = dealOrderBookData(NTSOrderBooks())
        }
    }

    /**
     * Runs the permission check for its side effect alone; the result and any error are dropped.
     */
    fun openRedemption(open: Boolean) {
        viewModelScope.launch {
            permissionManager.checkTradeRedemptionPermission(open).asFlow()
                .catch { }
                .collect { }
        }
    }

    /**
     * Page events pass a MultiDispatcher filter and are handled on the main thread. Router screens
     * are filtered, mapped through TradeErrorAndUiHandler(6), and handled by TradeViewModelHandler
     * code 14; both subscriptions live in the base disposables.
     */
    fun observeTradeEvents() {
        disposables.add(
            TradePageManager.pageProcessor
                .filter(MultiDispatcher(TradeErrorAndUiHandler(3), 8))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(TradeEventConsumer(16, TradeViewModelHandler(this, 13)))
        )
        navigationManager.routerScreens
            .observeOn(AndroidSchedulers.mainThread())
            .filter(MultiDispatcher(TradeErrorAndUiHandler(5), 9))
            .map(SwitchDispatchFunction(8) { TradeErrorAndUiHandler(6).invoke(it!!) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TradeEventConsumer(17, TradeViewModelHandler(this, 14)))
            .addTo(disposables)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
