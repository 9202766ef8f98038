/*
 * Holds the chosen futures contract in kuMexInfo and turns repository calls into LiveData that the
 * trade tab observes. setCurrentSymbol saves the symbol and fetches its info. onSymbolInfoChanged
 * then moves the socket subscription to the new contract and calls refresh. refresh loads the
 * order book, quotes and funding rate at once, and hands the account loads to whenVisible, which
 * holds them in refreshQueue until setPageVisible(true) runs them. Every subscription observes on
 * the main thread before it writes an event, and each is added to disposables.
 */
package com.obvator.poloniex.main.futures.trade

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.velrivex.poloniex.domain.cms.CmsActivityBanner
import com.velrivex.poloniex.domain.cms.CmsManager
import com.velrivex.poloniex.domain.currency.CurrencyManager
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.futuretrail.FutureTrailManager
import com.velrivex.poloniex.domain.model.ContractQuotes
import com.velrivex.poloniex.domain.model.FutureFundingRate
import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.main.nts.trade.bean.OrderBookListItem
import com.velrivex.poloniex.domain.model.KuMexOrderRequestEntity
import com.velrivex.poloniex.domain.model.OrderPreView
import com.velrivex.poloniex.domain.model.RiskLimitBean
import com.velrivex.poloniex.domain.model.VipDetailBean
import com.velrivex.poloniex.domain.model.cms.CmsResourceBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.maintenance.FutureMaintenanceState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import javax.inject.Inject
import timber.log.Timber

/**
 * View model of the futures trade tab: the current contract, its order book, prices and the
 * account figures the trade form needs. Loads that come while the tab is hidden wait in
 * refreshQueue and run when it shows again.
 */
class FutureTradeViewModel @Inject constructor(
    application: Application,
    val newTradeSystemRepository: NewTradeSystemRepository,
    val futureRepository: FutureRepository,
    val futureManager: FutureManager,
    val futureWebSocketRepository: FutureWebSocketRepository,
    val sharedPreferences: SharedPreferences,
    val sessionManager: SessionManager,
    val futureTrailManager: FutureTrailManager,
    val customerManager: CustomerManager,
    val cmsManager: CmsManager,
    val currencyManager: CurrencyManager
) : BaseViewModel(application) {

    /**
     * Only onSymbolInfoChanged replaces this. The loads here read kuMexInfo.symbol, and refresh,
     * setOrderBookDepth and the orderBookLevel setter skip their work while it is empty.
     */
    var kuMexInfo: KuMexInfo = KuMexInfo()
    /**
     * Renaming the setter keeps it from clashing on the JVM with fun setCurrentSymbol(String).
     * Assigning the property directly skips the socket change, the saved preference and the info
     * load.
     */
    @set:JvmName("updateCurrentSymbol")
    var currentSymbol = ""

    // Set directly by the tab as well as through setPageVisible, which also runs the queued loads.
    @set:JvmName("updatePageVisible")
    var isPageVisible = false
    /**
     * Written by loadCoupon from the membership card state.
     */
    var isSuper = false
    /**
     * Each refresh made while the tab is hidden adds another entry, and entries are never merged.
     */
    val refreshQueue: MutableList<() -> Unit> = mutableListOf()

    // Rows per side that fit the order book lists; 0 until the lists are measured.
    private var bookDepth = 0

    var bannerId: String = ""
    var bannerName: String = ""
    var showNotice = false
    // True until the first activity info after start has been handled.
    var isInitialized = true
    // The running liquidation price preview; a new preview disposes it first.
    var previewDisposable: Disposable? = null
    var isFromSelleZaDeeplink = false

    /**
     * Kept current by the session stream in init.
     */
    var isLoggedIn = false
    var hasSymbolInList = false
    val knownSymbols: MutableList<String> = mutableListOf()

    // 1 both sides, 2 bids only, 3 asks only.
    var orderBookMode = 1
    var orderBookMaxSize = 0
    var priceScale = 8

    /**
     * The price step the order book groups by; a new step loads the book again.
     */
    var orderBookLevel = ""
        set(value) {
            // Assigning the same step again does nothing, so the book is not fetched twice.
            if (field != value) {
                field = value
                if (kuMexInfo.symbol.isNotEmpty()) loadOrderBook()
            }
        }

    /**
     * One holder whose fields loadQuotes and other callers overwrite in place, so observers see
     * the same object again after a change.
     */
    val symbolPrice = FutureSymbolPrice()

    val baseCurrency: String get() = kuMexInfo.baseCurrencySafe
    /**
     * Tries qCcy first, then quoteCurrency, then an empty string.
     */
    val quoteCurrency: String get() = kuMexInfo.qCcy ?: kuMexInfo.quoteCurrency ?: ""

    /**
     * These events are set with .value, which must happen on the main thread. Each subscription
     * below switches to the main thread before writing one.
     */
    val symbolEvent = MutableLiveData<String>()
    val symbolStatusEvent = MutableLiveData<String>()
    val contractInfoEvent = MutableLiveData<KuMexInfo>()
    val placeOrderResultEvent = MutableLiveData<Boolean>()
    val riskLimitEvent = MutableLiveData<List<RiskLimitBean>>()
    val leverageEvent = MutableLiveData<Int>()
    val openStatusEvent = MutableLiveData<Boolean>()
    val couponCount = MutableLiveData<Int>()
    val vipDetail = MutableLiveData<VipDetailBean>()
    val accountOverviewEvent = MutableLiveData<KuMexBalance>()
    val positionModeEvent = MutableLiveData<Boolean>()
    val fundingRateEvent = MutableLiveData<FutureFundingRate>()
    val tickerEvent = MutableLiveData<Any>()
    val markPriceEvent = MutableLiveData<Any>()
    val liquidationPriceEvent = MutableLiveData<OrderPreView>()
    val tradingUnitEvent = MutableLiveData<Int>()
    val maxAmountEvent = MutableLiveData<BigDecimal>()
    val confirmDialogEvent = MutableLiveData<KuMexOrderRequestEntity>()
    val transferEvent = MutableLiveData<Boolean>()
    val bannerEvent = MutableLiveData<List<CmsActivityBanner>>()
    val giftPositionEvent = MutableLiveData<Boolean>()
    // The order book's rows: bids, then asks.
    val sellDepthEvent = MutableLiveData<Pair<List<OrderBookListItem>, List<OrderBookListItem>>>()
    val originalDepth = MutableLiveData<FutureOriginalDepthEntity>()
    val lastPriceEvent = MutableLiveData<BigDecimal>()
    val favoriteEvent = MutableLiveData<Boolean>()
    val maintenanceEvent = MutableLiveData<FutureMaintenanceState>()
    // true while futures are enabled for the signed-in customer.
    val loginLiveData = MutableLiveData<Boolean>()
    // The session's signed-in state as it changes, for the tab
    val signedInEvent = MutableLiveData<Boolean>()
    val symbolChangeEvent = MutableLiveData<ContractQuotes>()
    val refreshEvent = MutableLiveData<TradePageParam>()
    // true when no contract could be picked.
    val balanceEvent = MutableLiveData<Boolean>()
    val loadingEvent = MutableLiveData<Int>()
    val loginStateEvent = MutableLiveData<List<*>>()
    // success, kind, message of a failed trade request.
    val tradeEvent = MutableLiveData<Triple<Boolean, Int, String>>()
    val symbolList: MutableList<String> = mutableListOf()

    init {
        // Both streams stay subscribed for the view model's whole life.
        sessionManager.observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoggedIn = it.isFullySignedIn
                // The value is written only when it changes, so observers are not woken for a
                // repeated sign-in state.
                if (signedInEvent.value != isLoggedIn) signedInEvent.value = isLoggedIn
            }, { Timber.d(it) })
            .addTo(disposables)
        customerManager.observeCustomer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ loginLiveData.value = it.businessesStatus?.enableFutures == "1" }, { Timber.d(it) })
            .addTo(disposables)
    }

    /**
     * Picks the contract; its info, order book and the account figures load again.
     */
    fun setCurrentSymbol(symbol: String) {
        // An empty symbol leaves everything as it was.
        if (symbol.isEmpty()) return
        // The socket subscription is dropped only when switching to another contract. Picking the
        // same symbol again keeps the subscription and reloads.
        if (currentSymbol.isNotEmpty() && currentSymbol != symbol) {
            futureWebSocketRepository.unsubscribe(currentSymbol)
        }
        currentSymbol = symbol
        // apply() writes the preference in the background, so the call does not wait for the disk.
        sharedPreferences.edit().putString("future-current_symbol", symbol).apply()
        // Observers get the symbol before its info arrives.
        symbolEvent.value = symbol
        // A reply for a symbol that is no longer current is dropped. For example, if A and then B
        // are picked quickly, and A's info arrives after B is current, A's info is ignored.
        futureRepository.getKuMexInfoBySymbol(symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ info ->
                if (symbol != currentSymbol) return@subscribe
                // The amount unit the user chose stays with the new contract.
                info.amountUnitFlag = kuMexInfo.amountUnitFlag
                onSymbolInfoChanged(info)
            }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun onSymbolInfoChanged(info: KuMexInfo) {
        // This is set first because refresh and every load read kuMexInfo.symbol.
        kuMexInfo = info
        // The contract's highest leverage bounds the leverage sheet.
        orderBookMaxSize = info.maxLever?.toInt() ?: 0
        contractInfoEvent.value = info
        // A contract with no status is shown as "Open".
        symbolStatusEvent.value = info.status ?: "Open"
        futureWebSocketRepository.subscribe(info.symbol)
        refresh()
    }

    fun setPageVisible(visible: Boolean) {
        isPageVisible = visible
        if (visible) {
            // The queue is copied and cleared before running, so a load that queues again cannot
            // change the list being iterated. Hiding the tab cancels nothing.
            val pending = refreshQueue.toList()
            refreshQueue.clear()
            pending.forEach { it() }
        }
    }

    /**
     * Runs a load now while the tab shows, or queues it until the tab shows again.
     */
    private fun whenVisible(load: () -> Unit) {
        if (isPageVisible) load() else refreshQueue.add(load)
    }

    /**
     * Without a contract, nothing loads.
     */
    fun refresh() {
        if (kuMexInfo.symbol.isEmpty()) return
        loadOrderBook()
        loadQuotes()
        loadFundingRate()
        // The four account loads share one closure. It reads kuMexInfo.symbol when it runs, so
        // after a contract change while hidden it uses the latest contract.
        if (sessionManager.getSession().isFullySignedIn) {
            whenVisible {
                loadBalance()
                fetchRiskLimit()
                loadPositionLevel()
                loadCoupon()
            }
        }
    }

    fun setOrderBookDepth(depth: Int) {
        // A depth of zero or less is ignored. Measuring the same depth again does not reload.
        if (depth > 0 && depth != bookDepth) {
            bookDepth = depth
            if (kuMexInfo.symbol.isNotEmpty()) loadOrderBook()
        }
    }

    fun loadOrderBook() {
        // The symbol is read once, so originalDepth names the contract the book was requested for.
        val symbol = kuMexInfo.symbol
        // The server is asked for 50 rows per side, grouped by orderBookLevel.
        futureRepository.getOrderBook(symbol, orderBookLevel, "50")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ book ->
                // The book's rows: bids and asks as [price, amount] pairs, as many as the lists show.
                fun rows(side: List<DoubleArray>) = (if (bookDepth > 0) side.take(bookDepth) else side)
                    .map { OrderBookListItem(it[0].toBigDecimal().toPlainString(), it[1].toBigDecimal().toPlainString()) }
                // Going through BigDecimal.toPlainString keeps small prices from printing in
                // exponent form. With bookDepth 8 and 50 bids, the list gets 8 rows, while
                // originalDepth below keeps all 50.
                sellDepthEvent.value = Pair(rows(book.bids), rows(book.asks))
                // The depth by level keys the rows from "1", the best price.
                originalDepth.value = FutureOriginalDepthEntity(
                    symbol,
                    book.bids.mapIndexed { i, row -> (i + 1).toString() to row }.toMap().toMutableMap(),
                    book.asks.mapIndexed { i, row -> (i + 1).toString() to row }.toMap().toMutableMap()
                )
            }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun loadQuotes() {
        // Only the first entry of the list is used. An empty list leaves every event unchanged.
        futureRepository.fetchContractList(kuMexInfo.symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                list.firstOrNull()?.let { quotes ->
                    symbolChangeEvent.value = quotes
                    symbolPrice.tradePrice = quotes.c
                    symbolPrice.priceChgPct = quotes.dC
                    // tradePrice takes a null c as it is, but lastPriceEvent is set only when c is
                    // present.
                    quotes.c?.let { lastPriceEvent.value = it }
                }
            }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun loadFundingRate() {
        // The funding rate is pushed to observers as received, with no check against the current
        // contract.
        futureRepository.getFutureFundingRate(kuMexInfo.symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ fundingRateEvent.value = it }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun loadBalance() {
        // The balance covers the whole futures account and does not depend on the chosen contract.
        futureRepository.fetchContractBalance()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ accountOverviewEvent.value = it }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun fetchRiskLimit() {
        // Risk limits are read for the contract that is current when the request starts.
        futureRepository.getRiskLimit(kuMexInfo.symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ riskLimitEvent.value = it }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun loadPositionLevel() {
        // Only the first level's lever is used. An empty list or a null lever leaves leverageEvent
        // unchanged.
        futureRepository.queryPosLevel(kuMexInfo.symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ levels ->
                levels.firstOrNull()?.lever?.toInt()?.let { leverageEvent.value = it }
            }, { Timber.d(it) })
            .addTo(disposables)
    }

    /**
     * The coupon count comes with the account's membership card: a card in state 1 (activated)
     * marks the account super before the banner is drawn; a card that can't be read counts as none.
     */
    fun loadCoupon() {
        // zip emits only once both calls succeed. A failed card read becomes false, but a failed
        // coupon query fails the whole zip, and then neither isSuper nor couponCount changes. A
        // null coupon counts as 0.
        Observable.zip(
            newTradeSystemRepository.getStakingProducts().map { it.state == 1 }.onErrorReturnItem(false),
            futureRepository.queryCoupon()
        ) { member, coupon -> member to (coupon.coupon?.toInt() ?: 0) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (member, count) ->
                isSuper = member
                // isSuper is set before couponCount, so observers of the count read the new flag.
                couponCount.value = count
            }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun loadVipDetail() {
        newTradeSystemRepository.getSubAccountList(0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ vipDetail.value = it }, { Timber.d("loadVipDetail error $it") })
            .addTo(disposables)
    }

    /**
     * Through whenVisible the call returns at once. While the tab is hidden, the request waits in
     * refreshQueue and reads the contract only when it runs. The stop, TP/SL and position loads
     * below work the same way.
     */
    fun loadActiveOrders() = whenVisible {
        futureRepository.getOpenOrders(kuMexInfo.symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun loadStopOrders() = whenVisible {
        futureRepository.getSmartPendingOrders("STOP", 0, kuMexInfo.symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun loadTpSlOrders() = whenVisible {
        futureRepository.getSmartPendingOrders("TPSL", 0, kuMexInfo.symbol)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { Timber.d(it) })
            .addTo(disposables)
    }

    fun loadPositions() = whenVisible {
        futureRepository.getPositions()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { Timber.d(it) })
            .addTo(disposables)
    }

    /**
     * The position summary only reloads the balance, and it also waits while the tab is hidden.
     */
    fun loadPositionSummary() = whenVisible { loadBalance() }

    /**
     * The banners are the materials of the first CMS resource, each custom parameter read as a
     * banner, as the wallet overview reads them.
     */
    fun getCMSBanner() {
        newTradeSystemRepository.getCmsResource(null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ resources ->
                val resource = (resources as List<*>).filterIsInstance<CmsResourceBean>().firstOrNull()
                // Each custom parameter is turned into JSON and read back as a CmsActivityBanner,
                // and the material's key is copied onto it. With no resource or no materials, the
                // event gets an empty list.
                bannerEvent.value = resource?.materialList?.map { bean ->
                    GsonUtils.fromJson(GsonUtils.toJson(bean.customParam), CmsActivityBanner::class.java)
                        .also { it.key = bean.key }
                } ?: emptyList()
            }, { Timber.d("getCMSBanner error $it") })
            .addTo(disposables)
    }

    fun onPollStateChanged(state: FutureMaintenanceState) {
        maintenanceEvent.value = state
    }

    fun placeOrder(request: KuMexOrderRequestEntity) {
        // doOnSubscribe shows the loading state. doFinally hides it after success, after an error,
        // or when the subscription is disposed.
        futureRepository.requestOrder(request.getParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { uiChangeLiveData.loadingEvent.value = false }
            .subscribe({
                placeOrderResultEvent.value = true
                // Kind 1 with success true matches the kind used for ApiException failures in
                // FutureTradeViewModelCallback.
                tradeEvent.value = Triple(true, 1, "")
                // A placed order reloads the book and quotes, and the account figures when signed
                // in.
                refresh()
            }, {
                // A failure with no message shows an empty toast.
                uiChangeLiveData.toastEvent.value = it.message ?: ""
                placeOrderResultEvent.value = false
            })
            .addTo(disposables)
    }

    fun showLoading() {
        notifyLoading(this)
    }

    fun hideLoading() {
        uiChangeLiveData.loadingEvent.value = false
    }

    fun onOpenContractFailed(throwable: Throwable) {
        uiChangeLiveData.toastEvent.value = throwable.message ?: ""
    }

    fun onFavoriteAdded() {
        // The flag and favoriteEvent always change together, so the tab and later checks agree.
        hasSymbolInList = true
        favoriteEvent.value = true
    }

    fun onFavoriteDeleted() {
        hasSymbolInList = false
        favoriteEvent.value = false
    }

    fun onFavoriteFailed(throwable: Throwable) {
        uiChangeLiveData.toastEvent.value = throwable.message ?: ""
    }

    fun onPosLevelUpdated() {
        // Loading is hidden before the new leverage is read back from the server.
        hideLoading()
        loadPositionLevel()
    }

    fun onPosLevelUpdateFailed(throwable: Throwable) {
        // Clears loading directly, then shows the error message, or an empty toast when it has
        // none.
        uiChangeLiveData.loadingEvent.value = false
        uiChangeLiveData.toastEvent.value = throwable.message ?: ""
    }
}
