/*
 * Backs a futures record list. It keeps the filters and paging cursors, builds request maps from
 * them, fetches trade fills or realised profit-and-loss pages from FutureRepository and publishes
 * the mapped rows as UiState.history. Rows are matched to contract details by symbol. Those
 * details come from contractInfosBySymbol, which getContractInfos fills, so it should run first;
 * otherwise currencies come out empty and the amount unit flag falls back to 1. Each successful
 * page goes through applyLoadedRecords, which replaces or appends the list, advances fromRecordId
 * and signals refreshFlow. A failed request signals refreshFlow and then requestFlow.
 */
package com.obvator.poloniex.main.activity.cm.future

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.activity.cm.convert.ConvertStateReducer
import com.obvator.poloniex.main.activity.quarterAgoDate
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.futures.record.bean.ValnoViaListItem
import com.obvator.poloniex.utils.DateUtils
import com.belbetor.common.BaseViewModel
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class ValnoViaVM @Inject constructor(
    internal val repository: FutureRepository,
    val navigationManager: NavigationManager,
    private val preferences: SharedPreferences,
    application: Application
) : BaseViewModel<ValnoViaVM.UiState>(application) {

    /**
     * history stays null until the first page arrives, and an empty page sets an empty list, so
     * the screen can tell "not loaded" from "no records".
     */
    data class UiState(
        val history: List<ValnoViaListItem>?,
        val hasMore: Boolean,
        val pairLiveData: List<PairBean>?
    )

    var nextCursor: String? = null
    /**
     * Set from the offset of the last row of each non-empty page.
     */
    var lastRecordId = INITIAL_INDEX
    var fromOffset = INITIAL_INDEX.toLong()
    // 0 = all sides, 1 = buy, 2 = sell
    var side = 0
    var orderType = FutureOrderType.LimitMarket
    var symbol = ""
    /**
     * Either end left null is replaced by a default bound when request parameters are built.
     */
    var timeRange: Pair<Date?, Date?> = null to null

    var isFirstPage = true
    // A refresh is a first-page load: earlier pages are dropped.
    val isRefresh: Boolean get() = isFirstPage
    var pageIndex = 1
    var fromRecordId = "0"
    /**
     * Filled by getContractInfos and read while mapping rows; a symbol absent here yields a row
     * without base or quote currency and with amountUnitFlag 1.
     */
    val contractInfosBySymbol: MutableMap<String, KuMexInfo?> = mutableMapOf()

    init {
        viewModelScope.launch {
            // Errors are dropped without logging, and an empty list leaves the state untouched;
            // collectLatest cancels work on an earlier emission when a newer one arrives.
            repository.getKuMexInfos(true).asFlow().catch {
            }.collectLatest { infos ->
                if (infos.isNotEmpty()) {
                    updateState { ConvertStateReducer(infos, 4)(it) as UiState }
                }
            }

        }
    }

    fun getContractInfos() {
        viewModelScope.launch {

            // distinctUntilChanged skips a repeated identical list, so the map is not rebuilt for
            // nothing.
            repository.getKuMexInfos(true)
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .asFlow().catch {
                    Timber.i(it)
                }
                .collectLatest {
                    // Cleared before refilling so symbols missing from the latest list do not
                    // linger.
                    contractInfosBySymbol.clear()
                    for (info in it) {
                        // Sets the flag from preferences on the info object itself, and
                        // getTradeRecord later copies that flag into each row.
                        info.amountUnitFlag = preferences.getFutureAmountFlag()
                        contractInfosBySymbol[info.symbol] = info
                    }
                }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState(null, false, null)
    }

    /**
     * Builds the fills query. With side 2, an empty symbol and no time range it yields, in
     * insertion order, side=SELL, limit=20, sTime=date.time, eTime=end of today and
     * from=fromRecordId. Side 0 adds no side key, so all sides are requested.
     */
    fun buildHistoryParams(date: Date): LinkedHashMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        // Reads the property once so the emptiness check and the stored value agree.
        val symbol = symbol
        if (symbol.isNotEmpty()) {
            params["symbol"] = symbol
        }
        when(side) {
            1 -> {
                params["side"] = "BUY"
            }
            2 -> {
                params["side"] = "SELL"
            }
        }
        params["limit"] = 20
        params["sTime"] = timeRange.first?.time?:date.time
        params["eTime"] = timeRange.second?.time?:DateUtils.endOfToday().time
        // fromRecordId holds the id of the last row loaded, so the next request continues after
        // it; it starts at "0".
        params["from"] = fromRecordId
        return params
    }

    /**
     * Same shape as buildHistoryParams but with lowercase side values, a fixed bizType, the
     * caller's type, a default start of quarterAgoDate and fromOffset as the cursor.
     */
    fun buildRecordParams(type: Int): LinkedHashMap<String, Any> {
        val params = LinkedHashMap<String, Any>()
        val symbol = symbol
        if (symbol.isNotEmpty()) {
            params["symbol"] = symbol
        }
        when(side) {
            1 -> {
                params["side"] = "buy"
            }
            2 -> {
                params["side"] = "sell"
            }
        }
        params["bizType"] = "futures"
        params["limit"] = 20
        params["type"] = type
        params["startTime"] = timeRange.first?.time?:quarterAgoDate.time
        params["endTime"] = timeRange.second?.time?:DateUtils.endOfToday().time
        params["from"] = fromOffset
        return params
    }


    /**
     * Rendezvous channels: send suspends until a collector takes the value, which is why each send
     * is launched in viewModelScope; receiveAsFlow hands each signal to only one collector.
     */
    internal val requestChannel= Channel<Unit>()
    val requestFlow = requestChannel.receiveAsFlow()

    internal val refreshChannel= Channel<Unit>()
    val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * Ends the refresh indicator first, then signals requestFlow.
     */
    private fun onFundRecordError(e: Throwable) {
        Timber.i(e)
        stopRefresh()
        sendNetError(e.localizedMessage)

    }

    /**
     * Futures fills; the rows go through applyLoadedRecords like every other page of this list.
     */
    fun getTradeRecord(map: Map<String, Any>) {
        viewModelScope.launch {
            // The request is subscribed on the io scheduler; an error ends in onFundRecordError
            // instead of reaching the coroutine.
            repository.getTradeHistoryList(map).subscribeOn(Schedulers.io()).asFlow()
                .catch { onFundRecordError(it) }
                .collectLatest { records ->
                    applyLoadedRecords(ArrayList(records.map { record ->
                        val info = contractInfosBySymbol[record.symbol]
                        ValnoViaListItem(
                            id = record.trdId.orEmpty(),
                            symbol = record.symbol.orEmpty(),
                            baseCurrency = info?.bCcy?.xbtToBtc().orEmpty(),
                            quoteCurrency = info?.qCcy?.xbtToBtc().orEmpty(),
                            avgPrice = record.px.orEmpty(),
                            value = record.value.orEmpty(),
                            filled = record.qty.orEmpty(),
                            isBuy = record.isBuy(),
                            isCross = record.mgnMode == "CROSS",
                            liquidity = record.role ?: "taker",
                            currency = record.feeCcy.orEmpty(),
                            createTime = record.cTime?.toLongOrNull(),
                            type = record.ordType.orEmpty(),
                            fee = record.feeAmt.orEmpty(),
                            noVipFeeAmount = record.noVipFeeAmount.orEmpty(),
                            feeRateReason = record.feeRateReason,
                            amountUnitFlag = info?.amountUnitFlag ?: 1,
                            amountUnit = info?.settleUnit.orEmpty(),
                            posSide = record.posSide,
                            kuMexInfo = info
                        )
                    }))
                }
        }
    }

    /**
     * Realised profit and loss of closed positions; each row keeps its offset, which pages the
     * next request.
     */
    fun getRealisedHist(map: Map<String, Any>) {
        viewModelScope.launch {
            repository.realisedHist(map).subscribeOn(Schedulers.io()).asFlow()
                .catch { onFundRecordError(it) }
                .collectLatest { page ->
                    applyLoadedRecords(ArrayList(page.items.map { record ->
                        val info = contractInfosBySymbol[record.symbolUnified]
                        ValnoViaListItem(
                            id = record.offset.toString(),
                            symbol = record.symbolUnified,
                            baseCurrency = info?.bCcy?.xbtToBtc().orEmpty(),
                            quoteCurrency = info?.qCcy?.xbtToBtc().orEmpty(),
                            amount = record.realisedPnl.toPlainString(),
                            pnl = record.realisedPnl,
                            currency = record.currency,
                            offset = record.offset,
                            closeTime = record.closeDate,
                            isCross = record.mgnMode?.let { it == "CROSS" },
                            posSide = record.posSide,
                            channelType = record.accountType,
                            kuMexInfo = info
                        )
                    }))
                }
        }
    }

    /**
     * Launched so callers need not suspend while the channel waits for its collector.
     */
    fun stopRefresh() {
        viewModelScope.launch {
            refreshChannel.send(Unit)
        }
    }

    companion object {
        private const val INITIAL_INDEX = 0

        /**
         * Runs for every successful page, even an empty one, so each such page signals
         * refreshFlow.
         */
        private fun ValnoViaVM.applyLoadedRecords(list: ArrayList<ValnoViaListItem>) {
            stopRefresh()
            // With isFirstPage true the list replaces the history; otherwise it is appended after
            // what is already there.
            val data = if (isFirstPage) list else {
                // Later pages are appended after the existing history, so older rows follow newer
                // ones.
                (state.value.history ?: emptyList()).plus(list)
            }
            updateState { it.copy(history = data) }

            // Example: rows with ids a and b set fromRecordId to b; an empty page keeps the
            // previous cursor.
            fromRecordId = list.lastOrNull()?.id ?: fromRecordId
            if (list.isNotEmpty()) {
                lastRecordId = list.last().offset
            }
        }

        /**
         * Emits only a Unit on requestChannel for the collector of requestFlow.
         */
        private fun ValnoViaVM.sendNetError(errorMsg: String?) {
            viewModelScope.launch {
                requestChannel.send(Unit)
            }
        }
    }
}
