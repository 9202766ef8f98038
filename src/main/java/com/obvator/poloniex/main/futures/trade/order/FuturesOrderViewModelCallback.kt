/*
 * Runs one of several view-model callbacks, chosen by the index fixed at construction, and always
 * returns Unit after casting its argument to the type that branch expects. One group of branches
 * reacts to sign-in state, symbol info and websocket pushes by re-fetching orders; the fetch
 * results come back through branches 9 to 11. Those branches fill the normal, TP/SL and trigger
 * order lists, update their count LiveData and call refreshItems. The other branches show loading
 * when a request is subscribed, finish it on success, and publish error text to
 * cancelAllResultEvent or set openContractEvent.
 */
package com.obvator.poloniex.main.futures.trade.order

import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.velrivex.poloniex.apikumex.exception.ApiException
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FutureOpenOrderBean
import com.velrivex.poloniex.domain.model.FutureWsAlgoOrderBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.VoidEntity
import com.velrivex.poloniex.domain.model.smartOrder.CancelAllSmartOrderResultBean
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.obvator.poloniex.main.futures.trade.more.ResultConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import timber.log.Timber

/**
 * Callbacks of [FuturesOrderViewModel]; [caseIndex] selects which one this instance runs.
 */
class FuturesOrderViewModelCallback(private val model: FuturesOrderViewModel, private val caseIndex: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (caseIndex) {
            0 -> {
                val infos = p1 as MutableList<KuMexInfo>
                val apply = model.kuMexInfoCache
                // The cache is emptied first, so symbols missing from the new list do not linger;
                // if a symbol appears twice, the later entry wins.
                apply.clear()
                infos.forEach { info ->
                    info.amountUnitFlag = model.amountUnitFlag
                    apply.put(info.symbol, info)
                }
            }
            1 -> {
                val both = p1 as Pair<Session, Optional<Customer>>
                val (session, optional) = both

                // When the session is not fully signed in, the pending subscriptions in
                // disposables3 are cleared, all three order lists are emptied and the items are
                // rebuilt.
                model.showTab = session.isFullySignedIn
                if (!model.showTab) {
                    model.isLoggedIn = false
                    model.disposables3.clear()
                    model.normalOrders = ArrayList()
                    model.tpSlOrdersLiveData.value = emptyList()
                    model.triggerOrders = ArrayList()
                    model.refreshItems()
                } else {
                    // If the user is signed in but no customer is present, nothing changes.
                    val customerInfo = optional.orNull
                    if (customerInfo != null) {
                        model.isLoggedIn = customerInfo.businessesStatus?.enableFutures == "1"
                        if (model.isLoggedIn) {
                            // Clearing disposables3 before loadOrders and the two subscribe calls
                            // disposes whatever it held from an earlier sign-in.
                            model.disposables3.clear()
                            with(model) {
                                loadOrders()
                                subscribeTradeUpdates()
                                subscribeOrderUpdates()
                            }
                        } else model.itemsLiveData.value = listOf(FutureOpenOrderListItem.NoFuture(7))
                    }
                }
            }
            2 -> {
                val wsOrderList = p1 as List<*>
                Timber.d("getWSOrder-->$wsOrderList")
                // The pushed list is only logged; the orders are fetched again in full, with an
                // empty symbol when filtering is off, and the result is handled by case 9.
                val filterSymbol = if (model.isSymbolFiltered) model.symbolFilter else ""
                model.disposables.add(
                    model.futureRepository.getOpenOrders(filterSymbol)
                        .subscribe(
                            ResultConsumer(15, FuturesOrderViewModelCallback(model, 9)),
                            ResultConsumer(16, TradeResultHandler(9))
                        )
                )
            }
            3 -> {
                val event = p1 as kotlin.Unit
                model.refreshItems()
            }
            4 -> {
                val t = p1 as Throwable
                Timber.d(t.localizedMessage)
                // A null message becomes an empty string.
                model.cancelAllResultEvent.value = t.message ?: ""
            }
            5 -> {
                val list = p1 as List<FutureWsAlgoOrderBean>
                val compmarkDisposables = model.disposables
                Timber.d("getWsAlgoOrder-->$list")
                // Each matching pushed order starts its own request, so three type-2 orders in one
                // push fetch the TP/SL list three times. Types outside 1 to 4 are ignored, and the
                // symbol is null, not empty, when filtering is off.
                list.forEach { order ->
                    // Types 2 to 4 refresh the TP/SL orders, type 1 the stop orders.
                    if (order.type == 2 || order.type == 3 || order.type == 4) {
                        Timber.d("listTpSlOrders")
                        val filterSymbol =
                            if (model.isSymbolFiltered) model.symbolFilter else null
                        model.futureRepository.getSmartPendingOrders("futures", 2, filterSymbol)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ResultConsumer(17, FuturesOrderViewModelCallback(model, 10)),
                                ResultConsumer(19, TradeResultHandler(10))
                            )
                            .addTo(compmarkDisposables)
                    } else if (order.type == 1) {
                        Timber.d("listStopOrders")
                        val filterSymbol =
                            if (model.isSymbolFiltered) model.symbolFilter else null
                        model.futureRepository.getSmartPendingOrders("futures", 1, filterSymbol)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ResultConsumer(20, FuturesOrderViewModelCallback(model, 11)),
                                ResultConsumer(21, TradeResultHandler(11))
                            )
                            .addTo(compmarkDisposables)
                    }

                }
            }
            6 -> {
                val it = p1 as Disposable
                BaseViewModel.notifyLoading(model)
            }
            7 -> {
                val cancelLimitOrderBeans = p1 as VoidEntity
                model.notifyFinish()
                model.cancelAllEvent.value = true
            }
            8 -> {
                val t = p1 as Throwable
                model.notifyFinish()
                // Only this one error code sets openContractEvent; other ApiExceptions show
                // errorMsg, and any other throwable shows its message, with null turned into an
                // empty string.
                if (t is ApiException && t.errorCode == "500010")
                    model.openContractEvent.value = true
                else if (t is ApiException)
                    model.cancelAllResultEvent.value = t.errorMsg ?: ""
                else
                    model.cancelAllResultEvent.value = t.message ?: ""
            }
            9 -> {
                val orders = p1 as List<FutureOpenOrderBean>
                val busyApply = model.normalOrders
                val busyApply2 = model.kuMexInfoCache
                // The list is cleared and refilled, so it mirrors the latest response rather than
                // adding to it.
                busyApply.clear()
                busyApply.addAll(orders)
                busyApply.forEach { order ->
                    var kuMexInfo = busyApply2[order.symbol]
                    // When the cache has no entry, a USDT-settled entry with multiplier 1 is
                    // built: "BTCUSDT" gives base currency "BTC", while a symbol without "USDT",
                    // such as "ETHUSD", keeps the whole string. A null symbol is cached under the
                    // empty-string key.
                    if (kuMexInfo == null) {
                        kuMexInfo = KuMexInfo(
                            symbol = order.symbol ?: "",
                            baseCurrency = order.symbol?.substringBefore("USDT"),
                            quoteCurrency = "USDT",
                            settleCurrency = "USDT",
                            multiplier = BigDecimal.ONE,
                            amountUnitFlag = model.sharedPreferences.getFutureAmountFlag()
                        )
                        busyApply2.put(order.symbol ?: "", kuMexInfo)
                    }
                    order.kuMexInfo = kuMexInfo
                }
                // The count is the number of orders from this response, set before refreshItems
                // rebuilds the list.
                model.normalCountEvent.value = busyApply.size
                model.refreshItems()
            }
            10 -> {
                val itemList = p1 as List<SmartOrderDetailBean>
                model.tpSlOrdersLiveData.value = itemList
                // Order details are filled in before the count is read from tpSlOrders and the
                // items are rebuilt.
                model.fillTpSlOrderInfo()
                model.tpSlCountEvent.value = model.tpSlOrders.size
                model.refreshItems()
            }

            11 -> {
                val itemList = p1 as MutableList<SmartOrderDetailBean>
                // Trigger orders are replaced, not appended, then filled and counted like the
                // TP/SL orders.
                model.triggerOrders.clear()
                model.triggerOrders.addAll(itemList)
                model.fillTriggerOrderInfo()
                model.triggerCountEvent.value = model.triggerOrders.size
                model.refreshItems()
            }
            12 -> {
                val it = p1 as Disposable
                BaseViewModel.notifyLoading(model)
            }
            13 -> {
                val cancelAllSmartOrderResultBean = p1 as CancelAllSmartOrderResultBean
                model.notifyFinish()
            }
            14 -> {
                val t = p1 as Throwable
                model.notifyFinish()
                // Unlike cases 4 and 8, a null message is passed on as null here and in cases 17
                // and 20.
                model.cancelAllResultEvent.value = t.message
            }
            15 -> {
                val it = p1 as Disposable
                BaseViewModel.notifyLoading(model)
            }
            16 -> {
                val cancelAllSmartOrderResultBean = p1 as CancelAllSmartOrderResultBean
                model.notifyFinish()
            }
            17 -> {
                val t = p1 as Throwable
                model.notifyFinish()
                model.cancelAllResultEvent.value = t.message
            }

            18 -> {
                val it = p1 as Disposable
                BaseViewModel.notifyLoading(model)
            }

            19 -> {
                val it = p1 as Disposable
                BaseViewModel.notifyLoading(model)
            }

            20 -> {
                val t = p1 as Throwable
                model.notifyFinish()
                model.cancelAllResultEvent.value = t.message
            }
            else -> {
                // Every index not listed above, such as 21, shows loading on subscribe.
                val it = p1 as Disposable
                BaseViewModel.notifyLoading(model)
            }
        }
        return Unit
    }
}
