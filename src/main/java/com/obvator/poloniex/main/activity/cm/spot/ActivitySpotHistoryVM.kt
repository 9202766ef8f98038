/*
 * Loads paged history lists for spot orders, spot trades and several other record kinds, and
 * exposes them as one UI state. Callers set filters through the setters, call resetFromId before a
 * fresh query, then call one load method. Each load builds a query from the shared filter fields
 * and the fromId cursor, calls one repository method and maps the results into
 * TransHistoryListItem rows. appendHistory then replaces or extends the list, moves the cursor to
 * the last row's id and signals refreshFlow, while an ApiException signals netErrorFlow instead.
 */
package com.obvator.poloniex.main.activity.cm.spot

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.OrderInfoBean
import com.velrivex.poloniex.domain.model.SmartOrderInfoBean
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.utils.FormatUtils
import com.obvator.poloniex.main.activity.getDefaultStartDate
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.nts.trade.TradePageManager
import com.obvator.poloniex.main.nts.trade.TradePageParam
import com.obvator.poloniex.main.transhistory.bean.TransHistoryListItem
import com.obvator.poloniex.utils.DateUtils
import com.belbetor.common.BaseViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * Filters and the cursor live in mutable fields between calls, so every load sends whatever the
 * setters last stored.
 */
class ActivitySpotHistoryVM @Inject constructor(
    application: Application,
    private val repository: NewTradeSystemRepository,
    private val navigationManager: NavigationManager
) : BaseViewModel<ActivitySpotHistoryVM.UiState>(application) {

    /**
     * history stays null until a first page arrives, and an empty first page makes it an empty
     * list; hasMoreData is true only when the last page came back full.
     */
    data class UiState(
        val history: List<TransHistoryListItem>? = null,
        val hasMoreData: Boolean = false
    )

    /**
     * Channel() without a capacity is a rendezvous channel, so send suspends until the UI
     * receives, and receiveAsFlow hands each signal to only one collector.
     */
    private val netErrorChannel = Channel<Unit>()
    val netErrorFlow = netErrorChannel.receiveAsFlow()
    /**
     * Signals that a page arrived, so the UI can end its refresh indicator.
     */
    private val refreshChannel = Channel<Unit>()
    val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * Paging cursor: "0" marks the first page, and after each non-empty page it holds the id of
     * that page's last row.
     */
    private var fromId = "0"
    var dataType: DataType = DataType.SpotOrderHistory
    /**
     * -1 means no filter, and buildQueryMap then leaves the key out; the same holds for
     * currencyId.
     */
    private var typeFilter = -1
    private var currencyId = -1
    /**
     * Empty means no symbol filter; a non-empty value has "/" turned into "_" before it is sent.
     */
    private var symbol = ""
    private var orderType = SpotOrderType.NORMAL
    /**
     * 1 sends BUY, 2 sends SELL, and any other value, such as the default -1, sends no side.
     */
    private var orderSide = -1
    /**
     * Read-only view of orderSide, the same value that getOrderSide returns.
     */
    val side: Int get() = orderSide
    /**
     * A null end falls back to getDefaultStartDate or DateUtils.endOfToday when the query is
     * built.
     */
    var dateRange = Pair<Date?, Date?>(null, null)
    private var hideCanceled = false

    /**
     * appendHistory relies on this to choose between replacing the list and merging into it.
     */
    fun isFirstPage() = fromId == "0"

    /**
     * The load methods build the query at call time, so filters set after a load has started do
     * not affect that request.
     */
    fun loadRepaymentHistory() {
        val map = buildQueryMap()
        fetchRepaymentHistory(map)
    }

    fun loadBorrowingHistory() {
        val map = buildQueryMap()
        fetchBorrowingHistory(map)
    }

    fun loadInterestHistory() {
        val map = buildQueryMap()
        fetchInterestHistory(map)
    }

    fun loadOrderTradeHistory() {
        val map = buildQueryMap()
        fetchOrderTradeHistory(map)
    }

    /**
     * orderType picks the endpoint and the row mapping; SMART and TRAILING_STOP call the same
     * repository method and differ only in the orderTypes value that buildQueryMap adds.
     */
    fun loadOrders() {
        val map = buildQueryMap()
        when (orderType) {
            SpotOrderType.NORMAL -> fetchOrderHistory(map)
            SpotOrderType.SMART -> fetchSmartOrderHistory(map)
            SpotOrderType.TRAILING_STOP -> fetchTrailingStopOrderHistory(map)
        }
    }

    /**
     * Each fetch method follows the same pattern: convert the Rx source with asFlow, turn an
     * ApiException into a net error signal, map each result into a row and hand the rows to
     * appendHistory.
     */
    private fun fetchRepaymentHistory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            // toQuery turns every value into text, so for example limit 20 is sent as "20" and
            // hideCanceled as "true".
            repository.updateNotificationSettings(map.toQuery()).asFlow()
                .catch { e ->
                    if (e is ApiException) emitNetError()
                }
                .collectLatest { history ->
                    val list = history.map {
                        TransHistoryListItem(
                            orderId = it.id,
                            symbol = it.currencyName,
                            principalAmount = it.principalAmount,
                            interest = it.interest,
                            total = it.total,
                            date = it.createTime.toString()
                        )
                    }
                    appendHistory(list)
                }
        }
    }

    private fun fetchBorrowingHistory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repository.submitFormData(map.toQuery()).asFlow()
                .catch { e ->
                    if (e is ApiException) emitNetError()
                }
                .collectLatest { history ->
                    val list = history.map {
                        TransHistoryListItem(
                            orderId = it.id,
                            symbol = it.currencyName,
                            orderType = it.type.toString(),
                            quantity = it.amount,
                            date = it.createTime.toString()
                        )
                    }
                    appendHistory(list)
                }
        }
    }

    private fun fetchInterestHistory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repository.submitSettings(map.toQuery()).asFlow()
                .catch { e ->
                    if (e is ApiException) emitNetError()
                }
                .collectLatest { history ->
                    val list = history.map {
                        TransHistoryListItem(
                            orderId = it.id,
                            symbol = it.currencyName,
                            interest = it.amount,
                            hourlyInterest = it.hourlyInterest,
                            borrow = it.borrowed,
                            date = it.createTime.toString()
                        )
                    }
                    appendHistory(list)
                }
        }
    }

    private fun fetchOrderTradeHistory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repository.submitFeeMode(map.toQuery()).asFlow()
                .catch { e ->
                    if (e is ApiException) emitNetError()
                }
                .collectLatest { history ->
                    val list = history.map {
                        // Trade rows carry tradeId instead of orderId, which is why appendHistory
                        // is told to page and deduplicate by tradeId.
                        TransHistoryListItem(
                            tradeId = it.tradeId,
                            symbol = it.symbol,
                            orderSide = it.orderSide,
                            orderType = it.orderType,
                            price = FormatUtils.formatAmountString(it.price.orEmpty()),
                            quantity = FormatUtils.formatAmountString(it.quantity),
                            fee = FormatUtils.formatAmountString(it.feeAmount),
                            noVipFeeAmount = FormatUtils.formatAmountString(it.noVipFeeAmount),
                            feeRateReason = it.feeRateReason,
                            amount = FormatUtils.formatAmountString(it.amount),
                            feeCurrency = it.feeCurrency,
                            date = it.matchTime
                        )
                    }
                    // true makes appendHistory key both deduplication and the cursor on tradeId.
                    appendHistory(list, true)
                }
        }
    }

    private fun fetchOrderHistory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repository.submitOtcForm(map.toQuery()).asFlow()
                .catch { e ->
                    if (e is ApiException) emitNetError()
                }
                .collectLatest { history ->
                    val list = history.map {
                        // Price, average price, stop, filled quantity and amount all go through
                        // FormatUtils.formatAmountString; price falls back to an empty string when
                        // null.
                        TransHistoryListItem(
                            orderId = it.orderId,
                            symbol = it.symbol,
                            orderSide = it.orderSide,
                            orderState = it.orderState,
                            orderType = it.orderType,
                            price = FormatUtils.formatAmountString(it.price.orEmpty()),
                            avgPrice = FormatUtils.formatAmountString(it.avgPrice),
                            stop = FormatUtils.formatAmountString(
                                if (it.stopPrice.isNullOrEmpty()) "0" else it.stopPrice!!
                            ),
                            quantity = formatOrderQuantity(it),
                            filledQuantity = FormatUtils.formatAmountString(it.filledQuantity),
                            date = it.createTime,
                            orderSource = it.orderSource,
                            amount = FormatUtils.formatAmountString(it.amount),
                            borrow = it.borrow.toString(),
                            loan = it.loan
                        )
                    }
                    appendHistory(list)
                }
        }
    }

    private fun fetchSmartOrderHistory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repository.submitOrderForm(map.toQuery()).asFlow()
                .catch { e ->
                    if (e is ApiException) emitNetError()
                }
                .collectLatest { history ->
                    val list = history.map {
                        TransHistoryListItem(
                            orderId = it.id,
                            symbol = it.symbol,
                            orderSide = it.side,
                            orderState = it.state,
                            orderType = it.type,
                            price = FormatUtils.formatAmountString(it.price.orEmpty()),
                            stop = FormatUtils.formatAmountString(
                                if (it.stopPrice.isNullOrEmpty()) "0" else it.stopPrice!!
                            ),
                            quantity = formatStopOrderQuantity(it),
                            date = it.createTime,
                            amount = FormatUtils.formatAmountString(it.amount)
                        )
                    }
                    appendHistory(list)
                }
        }
    }

    private fun fetchTrailingStopOrderHistory(map: MutableMap<String, Any>) {
        viewModelScope.launch {
            repository.submitOrderForm(map.toQuery()).asFlow()
                .catch { e ->
                    if (e is ApiException) emitNetError()
                }
                .collectLatest { history ->
                    val list = history.map {
                        TransHistoryListItem(
                            orderId = it.id,
                            symbol = it.symbol,
                            orderSide = it.side,
                            orderState = it.state,
                            orderType = it.type,
                            price = FormatUtils.formatAmountString(it.price.orEmpty()),
                            stop = it.stopPrice ?: "",
                            quantity = formatSmartOrderQuantity(it),
                            date = it.createTime,
                            amount = FormatUtils.formatAmountString(it.amount),
                            trailingOffset = it.trailingOffset,
                            limitOffset = it.limitOffset,
                            activationPrice = it.activationPrice,
                            operator = it.operator,
                        )
                    }
                    appendHistory(list)
                }
        }
    }

    /**
     * Switches the bottom navigation to Trade first, then publishes the symbol to TradePageManager
     * for the trade page.
     */
    fun openTradePage(symbolName: String) {
        navigationManager.emitBottomScreen(BottomNavigationScreen.Trade)
        TradePageManager.publish(TradePageParam(symbolName, true))
    }

    /**
     * For a market order with filledQuantity "5" the result is the formatted "5"; with "0" a buy
     * gives "--" and a sell gives the formatted quantity; non-market types always give the
     * quantity.
     */
    private fun formatOrderQuantity(item: OrderInfoBean): String {
        // The match is case-insensitive and by substring, so any type containing "market" takes
        // this branch.
        return if (item.orderType.contains("market", true)) {
            // This compares strings exactly, so a value such as "0.00" counts as filled and is
            // shown as the filled amount.
            if (item.filledQuantity != "0") {
                // 已经成交了
                FormatUtils.formatAmountString(item.filledQuantity)
            } else {
                // 未成交
                if (item.orderSide.contains("buy", true)) {
                    // 市场单（买）成交额
                    "--"
                } else {
                    // 市场单（卖）数量
                    FormatUtils.formatAmountString(item.quantity)
                }
            }
        } else {
            // 其他订单类型都是数量
            FormatUtils.formatAmountString(item.quantity)
        }
    }

    /**
     * Only a type equal to "STOP", case-sensitive, can show "--": a STOP buy gives "--", a STOP
     * sell and every other type give the formatted quantity.
     */
    private fun formatStopOrderQuantity(item: SmartOrderInfoBean): String {
        return if (item.type == "STOP") {
            if (item.side.contains("buy", true)) {
                // 止损单（买）成交额
                "--"
            } else {
                // 止损单（卖）数量
                FormatUtils.formatAmountString(item.quantity)
            }
        } else {
            // 其他订单类型都是数量
            FormatUtils.formatAmountString(item.quantity)
        }
    }

    /**
     * A TRAILING_STOP_LIMIT row always shows the quantity; any other type shows quantity for a
     * sell and amount for a buy, so a buy with amount "100" shows the formatted "100".
     */
    private fun formatSmartOrderQuantity(item: SmartOrderInfoBean): String {
        return if (item.type == "TRAILING_STOP_LIMIT") {
            // 跟踪委托限价单 数量
            FormatUtils.formatAmountString(item.quantity)
        } else {
            if (item.side.contains("sell", true)) {
                // 卖 数量
                FormatUtils.formatAmountString(item.quantity)
            } else {
                // 买 成交额
                FormatUtils.formatAmountString(item.amount)
            }
        }
    }

    /**
     * With fromId "0" a page of 20 rows replaces the list, sets hasMoreData true and moves the
     * cursor to row 20's id; a next page of 5 is appended after deduplication and sets hasMoreData
     * false.
     */
    private fun appendHistory(
        history: List<TransHistoryListItem>,
        isOrderTradeDetail: Boolean = false,
    ) {
        // Fires on every successful page, including an empty one, so the refresh indicator always
        // ends.
        stopRefresh()
        // isFirstPage must be read here, before fromId is reassigned below, or the first page
        // would be merged instead of replacing the list.
        val allList = if (isFirstPage()) history else {
            val currHistory = state.value.history ?: emptyList()
            // 合并后按 id 去重
            (currHistory + history).distinctBy {
                if (isOrderTradeDetail) it.tradeId else it.orderId
            }
        }
        updateState {
            it.copy(
                history = allList,
                hasMoreData = history.size >= PAGE_SIZE
            )
        }
        // An empty page leaves the cursor unchanged, so a later load asks for the same position
        // again.
        fromId = if (history.isNotEmpty())
            if (isOrderTradeDetail) history.last().tradeId
            else history.last().orderId else fromId
    }

    /**
     * Sending inside a new coroutine keeps the Flow catch block from suspending on the rendezvous
     * channel; stopRefresh works the same way.
     */
    private fun emitNetError() {
        viewModelScope.launch {
            netErrorChannel.send(Unit)
        }
    }

    private fun stopRefresh() {
        viewModelScope.launch {
            refreshChannel.send(Unit)
        }
    }

    fun setTypeFilter(type: Int) {
        typeFilter = type
    }

    fun setCurrencyId(id: Int) {
        currencyId = id
    }

    /**
     * dataType is a public var whose generated setter already has the JVM name setDataType, so
     * this method needs another JVM name to avoid a signature clash; setDateRange and getDateRange
     * are renamed for the same reason.
     */
    @JvmName("setDataTypeValue")
    fun setDataType(type: DataType) {
        dataType = type
    }

    fun setHideCanceled(flag: Boolean) {
        hideCanceled = flag
    }

    fun setSymbol(s: String) {
        symbol = s
    }

    fun setOrderType(type: SpotOrderType) {
        orderType = type
    }

    fun setOrderSide(side: Int) {
        orderSide = side
    }

    @JvmName("setDateRangeValue")
    fun setDateRange(range: Pair<Date?, Date?>) {
        dateRange = range
    }

    /**
     * Call before reloading with new filters so the next page is treated as the first and replaces
     * the list.
     */
    fun resetFromId() {
        fromId = "0"
    }

    /**
     * Builds a fresh map on every call from the current field values; nothing is cached between
     * loads.
     */
    private fun buildQueryMap(): MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        // Spot order and trade history use symbol, side and account filters, while every other
        // data type uses only type and currencyId.
        if (dataType == DataType.SpotOrderHistory || dataType == DataType.SpotTradeHistory) {
            if (symbol.isNotEmpty()) {
                // 此处需要使用下划线连接
                map["symbol"] = symbol.replace("/", "_")
            }
            when (orderSide) {
                1 -> map["orderSide"] = "BUY"
                2 -> map["orderSide"] = "SELL"
            }
            map["accountType"] = "SPOT"
            // hideCanceled is sent only for order history, never for trade history.
            if (dataType == DataType.SpotOrderHistory) {
                map["hideCanceled"] = hideCanceled
            }
        } else {
            if (typeFilter != -1) {
                map["type"] = typeFilter
            }
            if (currencyId != -1) {
                map["currencyId"] = currencyId
            }
        }
        // limit, cursor and time range are sent for every data type.
        map["limit"] = PAGE_SIZE
        map["from"] = fromId
        // Times are sent as epoch milliseconds from Date.time.
        map["startTime"] = (dateRange.first ?: getDefaultStartDate()).time
        map["endTime"] = (dateRange.second ?: DateUtils.endOfToday()).time
        // orderTypes depends only on orderType, so it is added even when dataType is not spot
        // order history.
        when (orderType) {
            SpotOrderType.SMART -> {
                // 条件单历史，只有普通条件单和跟踪委托才需要传
                map["orderTypes"] = "STOP_LIMIT,STOP"
            }
            SpotOrderType.TRAILING_STOP -> {
                map["orderTypes"] = "TRAILING_STOP,TRAILING_STOP_LIMIT"
            }
            else -> {
                // 默认普通现货，什么也不要传
            }
        }
        return map
    }

    enum class SpotOrderType {
        NORMAL, SMART, TRAILING_STOP
    }

    fun getOrderType() = orderType

    fun getOrderSide() = orderSide

    @JvmName("getDateRangeValue")
    fun getDateRange() = dateRange

    override fun defaultUiState() = UiState()

    companion object {
        // Serves both as the limit sent to the server and as the threshold that sets hasMoreData.
        private const val PAGE_SIZE = 20
    }
}

// The repository's history queries take their parameters as text.
private fun Map<String, Any>.toQuery(): Map<String, String> = mapValues { it.value.toString() }
