/*
 * Holds three lists of open futures orders (normal, trigger and TP/SL) and turns the selected one
 * into list items for the screen. Orders are fetched by zipping one normal-order request with two
 * smart-order requests. Live updates come from two websocket streams. Both the fetch and the
 * streams run only while isActive and isLoggedIn are both true. The fill methods attach per-symbol
 * KuMexInfo from a shared cache and should run before refreshItems, which copies each order into
 * an item. Session, fetch and contract subscriptions go into disposables and websocket
 * subscriptions into disposables3, and clear() empties both.
 */
package com.obvator.poloniex.main.futures.trade.order

import android.app.Application
import android.content.SharedPreferences

import com.velrivex.poloniex.cache.preference.IndexedFunctionAdapter
import app.ralvovo.ui.DispatchingCallback
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.activity.cm.wallet.WalletCallback3
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.obvator.poloniex.main.futures.trade.more.ResultConsumer
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

import javax.inject.Inject

class FuturesOrderViewModel @Inject constructor(
    val futureWsRepository: FutureWebSocketRepository,
    val futureRepository: FutureRepository,
    val sessionManager: SessionManager,
    val futureManager: FutureManager,
    val sharedPreferences: SharedPreferences,
    val customerManager: CustomerManager,
    application: Application
) : BaseViewModel(application) {

    /**
     * Together with isLoggedIn this gates loadOrders, subscribeOrderUpdates and
     * subscribeTradeUpdates. While either flag is false those methods return without subscribing.
     */
    var isActive = false

    companion object {
        const val DEFAULT_STATE = 0
    }

    /**
     * 0 selects normal orders, 1 selects trigger orders, and any other value selects TP/SL orders,
     * both in refreshItems and in the action function's cancel-all.
     */
    var selectedTab = 0

    /**
     * When true, refreshItems puts a tab header first and also shows the switch item when the
     * selected list is empty.
     */
    var showTab = false
    var isLoggedIn = false
    /**
     * Chooses between symbolFilter and the empty string as the symbol passed to loadOrders.
     */
    var isSymbolFiltered = false

    /**
     * Read from preferences once, at construction. The fill methods copy the current value into
     * each order's KuMexInfo.
     */
    var amountUnitFlag = sharedPreferences.getFutureAmountFlag()

    val itemsLiveData = SingleLiveEvent<List<FutureOpenOrderListItem>>()

    val normalCountEvent = SingleLiveEvent(0)
    val triggerCountEvent = SingleLiveEvent(0)
    val tpSlCountEvent = SingleLiveEvent(0)

    val cancelAllEvent = SingleLiveEvent<Any>()

    val cancelAllResultEvent = SingleLiveEvent<Any>()
    val openContractEvent = SingleLiveEvent<Any>()

    val tpSlOrdersLiveData = SingleLiveEvent<List<SmartOrderDetailBean>>()
    /**
     * Falls back to an empty list when the live data holds no value, so the fill and refresh code
     * never handles null.
     */
    val tpSlOrders: List<SmartOrderDetailBean>
        get() = tpSlOrdersLiveData.value ?: listOf()

    var normalOrders = ArrayList<FutureOpenOrderBean>()
    var triggerOrders = ArrayList<SmartOrderDetailBean>()
    /**
     * Keyed by symbol text and shared by all three fill methods. Entries are created on demand
     * with default values (USDT quote, tick size one) when a symbol has no entry yet.
     */
    val kuMexInfoCache = mutableMapOf<String, KuMexInfo>()

    /**
     * Receives only the two websocket subscriptions, separate from the subscriptions held in
     * disposables.
     */
    val disposables3 = CompositeDisposable()

    var symbolFilter = ""

    /**
     * Clearing both containers disposes every subscription this class makes, whichever container
     * it was added to.
     */
    fun clear() {
        disposables.clear()
        disposables3.clear()
    }

    fun observeSession() {
        // combineLatest emits again whenever either the session or the customer changes, after
        // repeated values are dropped from each side, and the combined result is delivered on the
        // main thread.
        Flowable.combineLatest(sessionManager.observeSession()
                .distinctUntilChanged(IndexedFunctionAdapter(26, TradeResultHandler(8))),
                customerManager.customerRepository.observeCustomer()
                        .subscribeOn(Schedulers.io())
                        .filter(DispatchingCallback(TradeResultHandler(12), 29))
                        .distinctUntilChanged(IndexedFunctionAdapter(27, TradeResultHandler(13))),
                StateReducer(0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultConsumer(4, FuturesOrderViewModelCallback(this, 1)),
                        ResultConsumer(18, TradeResultHandler(5)))
                .addTo(disposables)
    }

    fun loadOrders() {
        if (isActive && isLoggedIn) {
            val symbol = if (isSymbolFiltered) symbolFilter else ""
            val orders = futureRepository.getOpenOrders(symbol)
            val triggerOrders1 = futureRepository.getSmartPendingOrders("futures", 1, symbol)
            val triggerOrders2 = futureRepository.getSmartPendingOrders("futures", 2, symbol)

            // zip waits for one emission from each of the three requests before combining them. If
            // any request fails, only the error consumer runs and nothing is combined.
            Observable.zip(orders, triggerOrders1, triggerOrders2, Function3Adapter(WalletCallback3(this, 3), 0))
                    .subscribe(ResultConsumer(8, FuturesOrderViewModelCallback(this, 3)),
                            ResultConsumer(9, FuturesOrderViewModelCallback(this, 4)))
                    .addTo(disposables)
        }
    }

    fun subscribeKuMexInfos() {
        // LATEST keeps only the newest value when the main thread falls behind, and
        // distinctUntilChanged then drops a value equal to the one just before it.
        futureRepository.getKuMexInfos(true)
                .toFlowable(BackpressureStrategy.LATEST)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .subscribe(ResultConsumer(7, FuturesOrderViewModelCallback(this, 0)))
                .addTo(disposables)
    }

    fun subscribeOrderUpdates() {
        if (isActive && isLoggedIn) {
            futureWsRepository.observeBalances()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultConsumer(10, FuturesOrderViewModelCallback(this, 5)),
                            ResultConsumer(11, TradeResultHandler(7)))
                    .addTo(disposables3)
        }
    }

    fun subscribeTradeUpdates() {
        if (isActive && isLoggedIn) {
            futureWsRepository.observePositions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ResultConsumer(5, FuturesOrderViewModelCallback(this, 2)),
                            ResultConsumer(6, TradeResultHandler(6)))
                    .addTo(disposables3)
        }
    }

    fun fillNormalOrderInfo() {
        // For a symbol not yet cached, baseCurrency is the text before "USDT", so "BTCUSDT" gives
        // "BTC". A null symbol is stored under the empty key.
        normalOrders.forEach {
            val symbol = it.symbol
            var kuMexInfo = kuMexInfoCache[symbol]
            if (null == kuMexInfo) {
                kuMexInfo = KuMexInfo(
                        symbol = it.symbol
                                ?: "",
                        baseCurrency = it.symbol?.substringBefore("USDT"),
                        quoteCurrency = "USDT",
                        tickSize = BigDecimal.ONE,
                        ltExcludeCurrency = "USDT",

                        amountUnitFlag = amountUnitFlag
                )
                kuMexInfoCache[it.symbol ?: ""] = kuMexInfo
            }
            // Each order gets its own copy, so setting the flag on the next line changes only that
            // order and leaves the cached entry with the flag it was created with.
            it.kuMexInfo = kuMexInfo.copy()
            it.kuMexInfo?.amountUnitFlag = amountUnitFlag
        }
    }

    fun fillTpSlOrderInfo() {
        tpSlOrders.forEach {
            val symbol = it.symbolUnified
            var kuMexInfo = kuMexInfoCache[symbol]

            if (null == kuMexInfo) {
                kuMexInfo = KuMexInfo(
                    symbol = it.symbolUnified,
                    baseCurrency = it.symbolUnified.substring(0, it.symbolUnified.indexOf("_USDT")),
                    quoteCurrency = "USDT",
                    tickSize = BigDecimal.ONE,
                    ltExcludeCurrency = "USDT",

                    amountUnitFlag = amountUnitFlag
                )
                kuMexInfoCache[it.symbolUnified] = kuMexInfo
            }

            // TP/SL orders show unit flag 3 as 2
            if (amountUnitFlag == 3) {
                kuMexInfo.amountUnitFlag = 2
            } else {
                kuMexInfo.amountUnitFlag = amountUnitFlag
            }
            it.kuMexInfo = kuMexInfo.copy()
        }
    }

    fun fillTriggerOrderInfo() {
        triggerOrders.forEach {
            val symbol = it.symbolUnified
            var kuMexInfo = kuMexInfoCache[symbol]

            if (null == kuMexInfo) {
                kuMexInfo = KuMexInfo(
                    symbol = it.symbolUnified,
                    baseCurrency = it.symbolUnified.substring(0, it.symbolUnified.indexOf("_USDT")),
                    quoteCurrency = "USDT",
                    tickSize = BigDecimal.ONE,
                    ltExcludeCurrency = "USDT",

                    amountUnitFlag = amountUnitFlag
                )
                kuMexInfoCache[it.symbolUnified] = kuMexInfo
            }

            // This overwrites any 3-to-2 mapping that fillTpSlOrderInfo left in the cached entry
            // for the same symbol.
            kuMexInfo.amountUnitFlag = amountUnitFlag
            it.kuMexInfo = kuMexInfo.copy()
        }
    }

    /**
     * Example: with showTab true, tab 1 selected and no trigger orders, the list is TabItem, then
     * SwitchItem(filter, false), then NoData. With showTab false and no orders it is just NoData.
     */
    fun refreshItems() {
        val list = mutableListOf<FutureOpenOrderListItem>()

        if (showTab) {
            // The header counts come from all three lists, whichever tab is selected.
            list.add(
                    FutureOpenOrderListItem.TabItem(
                    FutureOpenOrderCountDetail(
                            normalOrders.size,
                            triggerOrders.size,
                            tpSlOrders.size,
                            selectedTab
                    )
            ))
        }

        when (selectedTab) {
            0 -> {
                if (normalOrders.isEmpty()) {
                    if (showTab) {
                        list.add(FutureOpenOrderListItem.SwitchItem(isSymbolFiltered, false))
                    }
                    list.add(FutureOpenOrderListItem.NoData())
                } else {
                    // The second argument is true only when the selected list has entries.
                    list.add(FutureOpenOrderListItem.SwitchItem(isSymbolFiltered, true))
                    normalOrders.forEach {
                        // Items hold copies, so later changes to normalOrders do not change items
                        // already handed to the screen.
                        list.add(FutureOpenOrderListItem.NormalOrderItem(it.copy()))
                    }
                }
            }

            1 -> {
                if (triggerOrders.isEmpty()) {
                    if (showTab) {
                        list.add(FutureOpenOrderListItem.SwitchItem(isSymbolFiltered, false))
                    }
                    list.add(FutureOpenOrderListItem.NoData())
                } else {
                    list.add(FutureOpenOrderListItem.SwitchItem(isSymbolFiltered, true))
                    triggerOrders.forEach {
                        list.add(FutureOpenOrderListItem.TriggerOrderItem(it.copy()))
                    }
                }
            }

            else -> {
                if (tpSlOrders.isEmpty()) {
                    if (showTab) {
                        list.add(FutureOpenOrderListItem.SwitchItem(isSymbolFiltered, false))
                    }
                    list.add(FutureOpenOrderListItem.NoData())
                } else {
                    list.add(FutureOpenOrderListItem.SwitchItem(isSymbolFiltered, true))
                    tpSlOrders.forEach {
                        list.add(FutureOpenOrderListItem.TpSlOrderItem(it.copy()))
                    }
                }
            }
        }

        // The whole list is assigned in one step, so observers get the header, the switch and the
        // rows together.
        itemsLiveData.value = list
    }
}
