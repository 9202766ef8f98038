/*
 * Holds the state behind a futures positions list. It loads positions and contract balance through
 * the repository and hands each result or error to FuturesPositionResultHandler with a numeric
 * code. It also follows session and customer changes and, once isActive and hasFutureAccess are
 * both true, the account socket and connection state. updateOrderLiveData turns orderMap and
 * smartOrders into the list items shown. Socket subscriptions go into disposables4, which is
 * separate from the disposables used by one-shot requests.
 */
package com.obvator.poloniex.main.futures.trade.position

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.customer.CustomerManager
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.future.FutureManager
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.FuturePositionBean
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.utils.extensions.doubleOrZero
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import com.obvator.poloniex.main.mvvmbase.SingleLiveEvent
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

class FuturesPositionViewModel @Inject constructor(
    private val futureWebSocketRepository: FutureWebSocketRepository,
    internal val futureRepository: FutureRepository,
    private val sessionManager: SessionManager,
    private val futureManager: FutureManager,
    internal val sharedPreferences: SharedPreferences,
    private val customerManager: CustomerManager,
    application: Application
) : BaseViewModel(application) {

    /**
     * Set to true when loadPositionsAndBalance starts; nothing in this class sets it back to
     * false.
     */
    var isPositionsLoading = false
    var kuMexBalance: KuMexBalance? = null
    var isSmartOrderMode = false
    var hasFutureAccess: Boolean = false
    var filterBySymbol = false
    var isActive: Boolean = false
    var hasLoadError = false

    val positionItemsLiveData = MutableLiveData<List<FuturePositionListItem>>()
    val ordersLiveData = MutableLiveData<List<FuturePositionBean>>()
    val positionCountEvent = SingleLiveEvent<Int>()
    val messageEvent = SingleLiveEvent<Any>()
    val preLiqPriceEvent = SingleLiveEvent<String>() // Send pre liquidation price
    val errorEvent = SingleLiveEvent<Any>()
    val successEvent = SingleLiveEvent<Any>()
    val symbolEvent = SingleLiveEvent("")
    val leverageEvent = SingleLiveEvent<Any>()
    val marginEvent = SingleLiveEvent<Any>()
    val contractListEvent = SingleLiveEvent<Any>()
    val closeEvent = SingleLiveEvent<Any>()
    val reverseEvent = SingleLiveEvent<Any>()
    val tpSlEvent = SingleLiveEvent<Any>()
    val navigationEvent = SingleLiveEvent<Any>()
    val refreshEvent = SingleLiveEvent<Any>()

    var smartOrders = listOf<SmartOrderDetailBean>()
    /**
     * Source for updateOrderLiveData. Its insertion order does not matter, because the values are
     * re-sorted by cTime.
     */
    val orderMap = LinkedHashMap<String, FuturePositionBean>()
    val positionMap = LinkedHashMap<String, FuturePositionBean>()
    // Contract info of the listed symbols, keyed by symbol.
    val kuMexInfoMap = LinkedHashMap<String, KuMexInfo>()
    /**
     * Holds only the socket subscriptions made by subscribePositionUpdates and
     * subscribeOrderUpdates.
     */
    val disposables4 = CompositeDisposable()
    var currentSymbol = ""
    val currentEvent = SingleLiveEvent<Any>()
    /**
     * The margin change whose pre-liquidation price is wanted. getPreLiqPrice drops any response
     * whose mgnDelta differs from it.
     */
    internal var currentMgnDelta = ""

    /**
     * The loading indicator shows on subscribe. doFinally reloads positions and balance after both
     * success and failure, so the list reflects the close either way.
     */
    fun closePosition(entity: FuturePositionBean) {
        val subscribe = futureRepository.futureCouponCreateOrder(
            symbol = entity.symbolForOldApi,
            closeOrder = true,
            posSide = entity.posSide ?: "",
        )
            .doOnSubscribe { BaseViewModel.notifyLoading(this) }
            .doFinally(::loadPositionsAndBalance)
            .subscribe(
                { },
                { FuturesPositionResultHandler(this, 8)(it) }
            )
        subscribe.addTo(disposables)
    }

    /**
     * distinctUntilChanged skips emissions that equal the previous contract list. An error is
     * reported as onResult(false, message), with an empty string when the message is null.
     */
    fun observeKuMexInfo(onResult: (Boolean, String) -> Unit) {
        val subscribe = futureRepository.getKuMexInfos(false)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({ kuMexInfos ->
                FuturesPositionAction(2, this, onResult)(kuMexInfos)
            }) { throwable ->
                onResult(false, throwable.message ?: "")
            }
        subscribe.addTo(disposables)
    }

    /**
     * A signed-in account with futures enabled gets futures access; its positions load and the
     * private socket's pushes are followed.
     */
    private fun handleSessionAndCustomerUpdate(update: Pair<Session, Customer>) {
        // The customer is wrapped in Optional before it is passed on with the session.
        FuturesPositionResultHandler(this, 4)(update.first to Optional(update.second))
    }

    /**
     * The two requests run independently. A failed position load goes to the handler, but a failed
     * balance load is ignored, so the old kuMexBalance stays.
     */
    fun loadPositionsAndBalance() {
        isPositionsLoading = true
        val positionSubscribe = futureRepository.getPositions()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ret ->
                FuturesPositionResultHandler(this, 1)(ret)
            }, {
                FuturesPositionResultHandler(this, 2)(it)
            })
        positionSubscribe.addTo(disposables)

        val contractBalanceSubscribe = futureRepository.getContractBalance()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ret ->
                FuturesPositionResultHandler(this, 3)(ret)
            }, { })
        contractBalanceSubscribe.addTo(disposables)
    }

    /**
     * combineLatest emits only after both streams have emitted. The customer stream passes only
     * customers with enableFutures "1", so nothing reaches the handler until futures are enabled.
     * The session stream re-emits only when isFullySignedIn changes. Errors are swallowed.
     */
    fun observeAccountState() {
        val subscribe =
            Flowable.combineLatest(
                sessionManager
                    .observeSession()
                    .distinctUntilChanged { session -> session.isFullySignedIn },
                customerManager
                    .observeCustomer()
                    .subscribeOn(Schedulers.io())
                    .filter { it.businessesStatus?.enableFutures == "1" }
                    .distinctUntilChanged { customer -> customer.businessesStatus?.enableFutures == "1" },
                { session, customer -> session to customer }
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::handleSessionAndCustomerUpdate) { }
        subscribe.addTo(disposables)
    }

    /**
     * After the contracts load, a symbol equal to currentSymbol raises contractListEvent. Any
     * other symbol is posted to navigationEvent. A failure posts its message, or an empty string,
     * to errorEvent.
     */
    fun loadContractList(symbol: String) {
        val subscribe = futureRepository.fetchContractList(symbol)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (symbol == currentSymbol) {
                    contractListEvent.call()
                } else {
                    navigationEvent.value = symbol
                }
            }, { errorEvent.value = it.message ?: "" })
        subscribe.addTo(disposables)
    }

    fun subscribePositionUpdates() {
        // Without both flags nothing is subscribed. Each call that passes the check adds another
        // subscription to disposables4.
        if (isActive && hasFutureAccess) {
            val subscribe = futureWebSocketRepository.observeAccountUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ret ->
                    FuturesPositionResultHandler(this, 16)(ret)
                }, { })
            subscribe.addTo(disposables4)
        }
    }

    fun subscribeOrderUpdates() {
        if (isActive && hasFutureAccess) {
            // throttleLast emits at most the latest connection state every 2 seconds. Each
            // emission triggers a full REST reload of positions and balance.
            val subscribe = futureWebSocketRepository.observeConnectionState()
                .throttleLast(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadPositionsAndBalance()
                }, { })
            subscribe.addTo(disposables4)
        }
    }

    /**
     * Opens futures trading for the account, then runs [onOpened]; a failure leaves it closed.
     */
    fun makeFuturesOpen(onOpened: () -> Unit) {
        futureRepository.openContract()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onOpened() }, { errorEvent.value = it.message ?: "" })
            .addTo(disposables)
    }

    /**
     * Unlike closePosition, positions are reloaded only when the reversal succeeds. Errors go to
     * the same handler code as a failed close.
     */
    fun reversePosition(symbol: String, mgnMode: String, posSide: String) {
        val changeLeverage = futureRepository.reversePosition(symbol, mgnMode, posSide)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { BaseViewModel.notifyLoading(this) }
            .subscribe(
                { loadPositionsAndBalance() },
                { FuturesPositionResultHandler(this, 8)(it) }
            )
        changeLeverage.addTo(disposables)
    }

    fun updateOrderLiveData() {
        // Newest first by cTime, with a missing cTime counted as 0 so it sorts last.
        // ordersLiveData always gets this unfiltered list.
        val orders = orderMap.values.sortedByDescending { it.cTime?.toLong() ?: 0L }
        ordersLiveData.value = orders
        val filteredOrders =
            if (!filterBySymbol || orders.isEmpty()) orders else orders.filter { it.symbol == currentSymbol }

        val items = mutableListOf<FuturePositionListItem>()
        // Item choice: outside smart order mode the list is just NoData. Without futures access it
        // is NoFuture. Otherwise a switch item comes first, followed by either the positions or a
        // single empty or error item.
        if (isSmartOrderMode) {
            if (hasFutureAccess) {
                items.add(FuturePositionListItem.SwitchItem(filterBySymbol, filteredOrders.isNotEmpty()))
                if (filteredOrders.isNotEmpty()) {
                    filteredOrders.forEach { order ->
                        val relatedOrders =
                            smartOrders.filter { it.symbolUnified == order.symbol && it.posSide == order.posSide && it.mgnMode == order.mgnMode }
                        // A type 3 order supplies the whole-position take-profit and stop-loss,
                        // taken from the first such order. An empty trigger string becomes null.
                        if (relatedOrders.any { it.type == 3 }) {
                            val allSmartOrder = relatedOrders.firstOrNull { it.type == 3 }
                            order.allTpPrice = allSmartOrder?.tpTrgPx?.let { if (it.isEmpty()) null else it.toBigDecimal() }
                            order.allSlPrice = allSmartOrder?.slTrgPx?.let { if (it.isEmpty()) null else it.toBigDecimal() }
                        } else {
                            order.allTpPrice = null
                            order.allSlPrice = null
                        }

                        if (relatedOrders.isNotEmpty() && relatedOrders.any { it.isTypePartTpsl }) {
                            val partTpsls = relatedOrders.filter { it.isTypePartTpsl }
                            // partTpCount counts only partial orders that have a take-profit
                            // trigger. Orders that have only a stop-loss are left out.
                            val partTpList = partTpsls.filter { !it.tpTrgPx.isNullOrEmpty() }
                            order.partTpCount = partTpList.size
                            // The shown take-profit is the trigger closest to its reference price.
                            // The reference is lastPx for LAST, indexPx for INDEX and markPx
                            // otherwise. Example: with triggers 110 and 105 against a markPx of
                            // 100, the distances are 10 and 5, so 105 is chosen.
                            val nearestTpOrder = partTpList.minByOrNull { relatedOrder ->
                                BigDecimal(relatedOrder.tpTrgPx).subtract(
                                    when (relatedOrder.tpTrgPxType) {
                                        "LAST" -> order.lastPx
                                        "INDEX" -> order.indexPx
                                        else -> order.markPx
                                    }
                                ).let { abs(it.toDouble()) }
                            }
                            order.partTpPrice = nearestTpOrder?.tpTrgPx?.toBigDecimal()

                            val partSlList = partTpsls.filter { !it.slTrgPx.isNullOrEmpty() }
                            order.partSlcount = partSlList.size
                            // Same nearest-trigger rule for stop-loss, with the subtraction
                            // reversed; abs makes the order of subtraction irrelevant. The
                            // null-safe chain lets a missing reference price still yield a sort
                            // key through doubleOrZero.
                            val nearestSlOrder = partSlList.minByOrNull { relatedOrder ->
                                (when (relatedOrder.slTrgPxType) {
                                    "LAST" -> order.lastPx
                                    "INDEX" -> order.indexPx
                                    else -> order.markPx
                                })?.minus(BigDecimal(relatedOrder.slTrgPx))?.let { abs(it.toDouble()) }.doubleOrZero()
                            }
                            order.partSlPrice = nearestSlOrder?.slTrgPx?.toBigDecimal()
                        } else {
                            order.partTpPrice = null
                            order.partSlPrice = null
                        }
                        items.add(FuturePositionListItem.PositionItem(order.copy()))
                    }
                } else {
                    // The error item appears only when the last load failed and no orders are held
                    // at all. A symbol filter that leaves nothing shows NoData instead.
                    if (hasLoadError && orderMap.isEmpty()) {
                        items.add(FuturePositionListItem.LoadError(5))
                    } else {
                        items.add(FuturePositionListItem.NoData(3))
                    }
                }
            } else {
                items.add(FuturePositionListItem.NoFuture(4))
            }
        } else {
            items.add(FuturePositionListItem.NoData(3))
        }
        // The count is of all orders, not the filtered ones. It is posted only when it changes, so
        // observers are not re-notified with the same number.
        if (positionCountEvent.value != orderMap.size) {
            positionCountEvent.value = orderMap.size
        }
        positionItemsLiveData.value = items
    }

}
