/*
 * Loads a user's futures position history page by page into UI state, and signals refresh
 * completion and errors through one-shot channels. getContractInfos fills a contract cache keyed
 * by symbol, and loadData reads that cache to attach contract info to each record, so the cache
 * should be filled first. Records whose symbol is not cached get a fallback built from the record
 * itself. loadData reads symbolFilter, dateRange and the lastRecordId cursor, and appends each
 * page after the first.
 */
package com.obvator.poloniex.main.activity.cm.future

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.PositionHistoryRecord
import com.velrivex.poloniex.domain.navigation.NavigationManager
import com.velrivex.poloniex.domain.utils.extensions.xbtToBtc
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.activity.quarterAgoDate
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class FuturePositionHistoryVM @Inject constructor(private val repository: FutureRepository,
                                                  val navigationManager: NavigationManager,
                                                  private val preferences: SharedPreferences,
                                                  application: Application) : BaseViewModel<FuturePositionHistoryVM.UiState>(application) {

    /**
     * Paging cursor, sent as "from". Set it back to 0 to reload from the first page after the
     * filters change.
     */
    var lastRecordId: Long = 0
    /**
     * Rendezvous channel: each value reaches one collector of the matching flow, and a send waits
     * until that value is received.
     */
    private val errorChannel = Channel<String?>()
    val errorFlow = errorChannel.receiveAsFlow()
    private val refreshChannel = Channel<Unit>()
    val refreshFlow = refreshChannel.receiveAsFlow()

    /**
     * Cleared and refilled each time the contract list emits.
     */
    private val contractInfos = mutableMapOf<String, KuMexInfo>()
    /**
     * When empty, no symbol key is sent.
     */
    var symbolFilter: String = ""
    /**
     * Either end may be null. loadData then uses a quarter ago as the start and now as the end.
     */
    var dateRange: Pair<Date?, Date?> = null to null


    override fun defaultUiState(): UiState = UiState(null, false)

    fun getContractInfos() {
        viewModelScope.launch {
            // A stream error is logged and ends collection, and the last cache stays in place.
            repository.getKuMexInfos(true)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .asFlow()
                .catch { error -> Timber.e(error) }
                .collectLatest { contracts ->
                    contractInfos.clear()
                    contractInfos.putAll(contracts.map {
                        // Each contract takes the amount unit flag that is in preferences when the
                        // list arrives.
                        it.amountUnitFlag = preferences.getFutureAmountFlag()
                        it.symbol to it
                    })
                }
        }
    }

    fun loadData() {
        viewModelScope.launch {
            val searchMap: MutableMap<String, Any?> = mutableMapOf()
            if (symbolFilter.isNotEmpty()) {
                searchMap["symbol"] = symbolFilter
            }
            searchMap["limit"] = 10
            searchMap["sTime"] = dateRange.first?.time ?: quarterAgoDate.time
            searchMap["eTime"] = dateRange.second?.time ?: Date().time
            searchMap["from"] = lastRecordId

            repository.fetchPositionHistory(searchMap)
                .asFlow()
                .catch { error ->
                    stopRefresh()
                    sendNetError(error.localizedMessage)
                }
                .collectLatest { records ->
                    val previousHistory = state.value.history
                    updateState { it.copy(history = records) }
                    records.forEach { record ->
                        val index = record.symbol.indexOf(record.qCcy)
                        // Fallback info for contracts that are not in the loaded contract list
                        record.kuMexInfo = contractInfos[record.symbol] ?: KuMexInfo(
                            symbol = record.symbol,
                            baseCurrency = record.qCcy,
                            qCcy = record.qCcy,
                            bCcy = if (index == -1) "" else record.symbol.substring(0, index).xbtToBtc(),
                            amountUnitFlag = 2
                        )
                        record.bottomLineVisible = true
                        // A NORMAL position is relabelled by its remaining quantity: zero or null
                        // becomes CLOSED, and any other value becomes PARTIAL_REDUCE.
                        if (record.state == "NORMAL") {
                            // compareTo ignores scale, so 0.00 counts as zero here, where equals
                            // would not.
                            if ((record.qty ?: BigDecimal.ZERO).compareTo(BigDecimal.ZERO) == 0) {
                                record.state = "CLOSED"
                            } else {
                                record.state = "PARTIAL_REDUCE"
                            }
                        }
                    }
                    stopRefresh()
                    // lastRecordId of 0 means a first page, which replaces the list. Any later
                    // page goes after the history already in state.
                    val combined = if (lastRecordId == 0L) records else (previousHistory ?: emptyList<PositionHistoryRecord>()) + records
                    // The positional false sets hasMoreData.
                    updateState { it.copy(history = combined, false) }
                    if (records.isNotEmpty()) {
                        // The next request's "from" is the last record's id. An empty page leaves
                        // the cursor unchanged, so the same query is repeated on the next load.
                        lastRecordId = records.last().id.toLong()
                    }
                }
        }
    }

    /**
     * Launching the send keeps callers from suspending until the UI receives the signal.
     */
    private fun stopRefresh() {
        viewModelScope.launch {
            refreshChannel.send(Unit)
        }
    }

    private fun sendNetError(msg: String?) {
        viewModelScope.launch {
            errorChannel.send(msg)
        }
    }

    /**
     * history is null until the first page loads.
     */
    data class UiState(val history: List<PositionHistoryRecord>?, val hasMoreData: Boolean)

}
