/*
 * Holds open-order state for the trade page. It fetches normal orders and stop orders from the
 * repository, keeps them in three lists, and publishes the selected tab's list and the per-tab
 * counts through LiveData. Session changes, websocket order events and successful cancels all lead
 * back to fetchOpenOrders and fetchStopOrders. Their results call updateOrderList and
 * updateCounts, which both read selectedTab, onlyCurrentSymbol and symbol, so callers set those
 * before asking for a refresh. Every subscription is added to disposables, which clear drops.
 */
package com.obvator.poloniex.main.nts.trade.openorder

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.velrivex.poloniex.domain.model.CancelAllOrderBody
import com.velrivex.poloniex.domain.model.CancelOrderBody
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.session.SessionManager
import com.velrivex.poloniex.domain.utils.extensions.copyList
import com.velrivex.poloniex.domain.websocket.NewTradeSystemWebSocketRepository
import com.obvator.poloniex.R
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class TradeOrderViewModel @Inject constructor(
    val tradeRepository: NewTradeSystemRepository,
    val webSocketRepository: NewTradeSystemWebSocketRepository,
    val sessionManager: SessionManager,
    application: Application
) : BaseViewModel(application) {

    /**
     * Holds the filtered list for the selected tab, and each update sets a newly built list.
     */
    val orders: MutableLiveData<List<OrderInfoBean>> = MutableLiveData()
    /**
     * The counts start at 0, so readers that unwrap them with !! get a number before the first
     * fetch.
     */
    val normalCount = MutableLiveData(0)
    val smartCount = MutableLiveData(0)
    val trailingCount = MutableLiveData(0)

    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<Any>()
    val symbolFilter = MutableLiveData("")
    /**
     * Both flags must be true for subscribeOrderUpdates to subscribe.
     */
    var attached = false
    var visible = false

    var normalOrders: List<OrderInfoBean> = emptyList()
    var smartOrders: List<OrderInfoBean> = emptyList()
    var trailingOrders: List<OrderInfoBean> = emptyList()
    var symbol = ""
    var onlyCurrentSymbol = false
    /**
     * 1 is normal, 2 is smart stop and any other value is trailing stop. Only tab 1 uses the
     * normal cancel-all call.
     */
    var selectedTab = 1

    companion object

    /**
     * Drops every subscription added so far. Later calls add new ones.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * Every session emission refetches both order sets on the main thread.
     */
    fun observeSession() {
        sessionManager
            .observeSession()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onSessionUpdate() }
            .addTo(disposables)
    }

    private fun onSessionUpdate() {
        fetchOpenOrders()
        fetchStopOrders()
    }

    fun subscribeOrderUpdates() {
        // Each call made while both flags are true adds another subscription. An error ends the
        // stream and is reported through error; it is not resubscribed here.
        if (attached && visible) {
            disposables.add(
                webSocketRepository
                    .observeOrders()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { onUpdateOrderListEvent() },
                        { error.value = it }
                    )
            )
        }
    }

    /**
     * If this fetch fails, normalOrders keeps its previous value and the current tab is published
     * again.
     */
    fun fetchOpenOrders() {
        disposables.add(
            tradeRepository
                .getAddressList()
                .subscribe(
                    { onLoadOpenOrdersSuccess(it) },
                    { onLoadOrdersError() }
                )
        )
    }

    fun fetchStopOrders() {
        // The four stop types are requested in one call, and the reply is split afterwards into
        // the smart and trailing lists.
        val path = arrayListOf("STOP", "STOP_LIMIT", "TRAILING_STOP", "TRAILING_STOP_LIMIT")
        disposables.add(
            tradeRepository
                .queryTickersBatch(path)
                .subscribe(
                    { list ->
                        onLoadStopOrdersSuccess(list.map {
                            // Each stop order is mapped into OrderInfoBean so all three tabs share
                            // one row model. A null price becomes an empty string.
                            OrderInfoBean(
                                orderId = it.id, clientOrderId = it.clientOrderId, symbol = it.symbol,
                                accountType = it.accountType, orderSide = it.side, orderType = it.type,
                                timeInForce = it.timeInForce, stopPrice = it.stopPrice, price = it.price ?: "",
                                quantity = it.quantity, amount = it.amount, orderState = it.state,
                                createTime = it.createTime, updateTime = it.updateTime,
                                trailingOffset = it.trailingOffset, limitOffset = it.limitOffset,
                                activationPrice = it.activationPrice, operator = it.operator
                            )
                        })
                    },
                    { onLoadStopOrdersError() }
                )
        )
    }

    /** Normal order types are cancelled through their own endpoint, all others as stop orders. */
    fun cancelOrder(orderType: String, cancelOrderBody: CancelOrderBody) {
        // Any type other than these three is cancelled as a smart (stop) order. loading.value
        // needs subscribe() on the main thread; doFinally uses postValue because it may run
        // elsewhere.
        when (orderType) {
            "MARKET", "LIMIT", "LIMIT_MAKER" -> disposables.add(
                tradeRepository
                    .cancelSingleOrder(cancelOrderBody)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.postValue(false) }
                    .subscribe(
                        { onCancelOrderSuccess() },
                        { error.postValue(it) }
                    )
            )
            else -> disposables.add(
                tradeRepository
                    .cancelOrder(cancelOrderBody)
                    .doOnSubscribe { loading.value = true }
                    .doFinally { loading.postValue(false) }
                    .subscribe(
                        { onCancelOrderSuccess() },
                        { error.postValue(it) }
                    )
            )
        }
    }

    /** Shows the tab of the checked radio button: normal, smart stop or trailing stop orders. */
    fun selectOrderType(checkedId: Int) {
        // Any id other than the two named buttons, including the trailing stop button, selects tab
        // 3.
        selectedTab = when (checkedId) {
            R.id.rb_common_order -> 1
            R.id.rb_smart_order -> 2
            else -> 3
        }
        updateOrderList()
    }

    /** Cancels every order of the shown tab, of the current pair only while that filter is on. */
    fun cancelAllOrders() {
        // selectedTab goes into the body. With the filter on, only symbol is listed; otherwise the
        // symbol list is empty.
        val body = CancelAllOrderBody(selectedTab, if (onlyCurrentSymbol) listOf(symbol) else emptyList())
        // Tabs 2 and 3 both go through the smart orders call.
        val request = if (selectedTab == 1) tradeRepository.cancelAllOrders(body) else tradeRepository.cancelSmartOrders(body)
        disposables.add(
            request.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCancelOrderSuccess() }, { error.value = it })
        )
    }

    /**
     * Both sets are refetched from the server rather than the cancelled order being removed
     * locally.
     */
    private fun onCancelOrderSuccess() {
        fetchOpenOrders()
        fetchStopOrders()
    }

    private fun onLoadOpenOrdersSuccess(data: List<OrderInfoBean>) {
        normalOrders = data
        updateOrderList()
        updateCounts()
    }

    private fun onLoadStopOrdersSuccess(data: List<OrderInfoBean>) {
        // Orders of any type other than these four fall into neither list.
        smartOrders = data.filter { it.orderType == "STOP" || it.orderType == "STOP_LIMIT" }
        trailingOrders = data.filter { it.orderType == "TRAILING_STOP" || it.orderType == "TRAILING_STOP_LIMIT" }
        updateOrderList()
        updateCounts()
    }

    /**
     * If this fetch fails, the stored lists are kept and the current tab is published again.
     */
    private fun onLoadStopOrdersError() {
        updateOrderList()
    }

    private fun onLoadOrdersError() {
        updateOrderList()
    }

    /**
     * A websocket order event carries no data here; it only triggers a refetch of both sets.
     */
    private fun onUpdateOrderListEvent() {
        fetchOpenOrders()
        fetchStopOrders()
    }

    fun updateOrderList() {
        // Update orders
        var currentOrderList: ArrayList<OrderInfoBean> = when (selectedTab) {
            1 -> normalOrders.copyList()
            2 -> smartOrders.copyList()
            else -> trailingOrders.copyList()
        }

        // If show only current symbol then filter the list
        if (onlyCurrentSymbol && currentOrderList.isNotEmpty()) {
            // Keeps only orders whose symbol equals symbol. If nothing matches, an empty list is
            // published.
            currentOrderList = currentOrderList.filter { it.symbol == symbol } as ArrayList<OrderInfoBean>
        }

        // Setting value rather than posting it means callers must be on the main thread.
        orders.value = currentOrderList
    }

    /**
     * The counts use the same filter as the list but cover all three tabs whatever selectedTab is.
     * For example, 5 normal orders with 2 on symbol give normalCount 2 when filtered and 5
     * otherwise.
     */
    fun updateCounts() {
        if (onlyCurrentSymbol) {
            normalCount.value = normalOrders.filter { it.symbol == symbol }.size
            smartCount.value = smartOrders.filter { it.symbol == symbol }.size
            trailingCount.value = trailingOrders.filter { it.symbol == symbol }.size
        } else {
            normalCount.value = normalOrders.size
            smartCount.value = smartOrders.size
            trailingCount.value = trailingOrders.size
        }
    }
}
