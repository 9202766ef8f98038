/*
 * Loads wallet withdrawal or deposit history one page at a time and publishes it as UI state.
 * fetchRecords picks a repository call from dataType and sends it the current coin and time
 * filters plus a cursor. It maps each result into WalletRecordItem and hands the page to
 * onRecordsLoaded, which merges it with the shown list and moves the cursor forward. Two
 * rendezvous channels tell the screen to stop its refresh indicator and, on failure, to show a
 * network error.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.main.activity.cm.DataType
import com.obvator.poloniex.main.activity.cm.bean.WalletRecordItem
import com.obvator.poloniex.main.activity.cm.spot.SpotHistoryStateReducer
import com.obvator.poloniex.main.activity.filter.CoinCondition
import com.obvator.poloniex.main.activity.filter.TimeCondition
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class ActivityWalletTransactionViewModel @Inject constructor(
    application: Application,
    private val tradeRepository: NewTradeSystemRepository,
) : BaseViewModel<ActivityWalletTransactionViewModel.UiState>(application) {
    // "fromId" of the next page; "0" requests the first page
    private var lastRecordId = "0"

    /**
     * Chooses the branch in fetchRecords. Any value other than WalletWithdrawals or WalletDeposits
     * makes fetchRecords do nothing.
     */
    var dataType: DataType = DataType.WalletWithdrawals

    /**
     * Null conditions mean no filter has been chosen yet, and the getters below then fall back to
     * the defaults.
     */
    data class UiState(
        val coinCondition: CoinCondition?,
        val timeCondition: TimeCondition?,
        val hasMoreData: Boolean,
        val filterItems: List<WalletRecordItem>?
    )

    /**
     * With capacity 0, send suspends until a collector receives, so every send is launched in
     * viewModelScope instead of running on the caller's thread.
     */
    private val netErrorChannel = Channel<Unit>(0)
    val netErrorFlow = netErrorChannel.receiveAsFlow()

    private val stopRefreshChannel = Channel<Unit>(0)
    val stopRefreshFlow = stopRefreshChannel.receiveAsFlow()

    /**
     * The cast assumes that state only ever holds this UiState, which defaultUiState sets up.
     */
    fun getCoinCondition(): CoinCondition {
        return (state.value as UiState).coinCondition ?: CoinCondition.getDefaultCondition()
    }

    fun getTimeCondition(): TimeCondition {
        return (state.value as UiState).timeCondition ?: TimeCondition.getDefaultCondition()
    }

    override fun defaultUiState() = UiState(null, null, false, null)

    /**
     * Builds the query for one page. For example, the "all" coin on the first page gives size=20,
     * fromId="0", startTime and endTime. Callers turn every value into a string before the
     * request.
     */
    private fun buildRecordParams(): LinkedHashMap<String, Any> {
        val params: LinkedHashMap<String, Any> = linkedMapOf()
        // The currency key is left out entirely for the "all" coin, not sent with an empty value.
        if (!getCoinCondition().isAll) {
            params["currency"] = getCoinCondition().currencyName
        }
        params["size"] = 20
        params["fromId"] = lastRecordId
        params["startTime"] = getTimeCondition().startTime.time
        params["endTime"] = getTimeCondition().endTime.time
        return params
    }

    /**
     * Only upstream errors are caught here. The flow then ends without emitting, so
     * onRecordsLoaded is not called and the list stays as it was.
     */
    private fun <T> Flow<T>.observer() = catch {
        Timber.e(it.localizedMessage)
        stopRefresh()
        viewModelScope.launch {
            netErrorChannel.send(Unit)
        }
    }

    /**
     * Runs for each emitted page. Refresh is stopped first so the indicator clears even when the
     * page is empty.
     */
    private fun onRecordsLoaded(list: List<WalletRecordItem>) {
        stopRefresh()
        // The cursor check must run before lastRecordId is advanced below. "0" replaces the list.
        // Later pages are put in front of the old items and de-duplicated by id, keeping
        // the first copy. For example, old [A, B] with new [B, C] gives [B, C, A].
        val filterList = if (lastRecordId == "0") {
            list
        } else {
            val old = (state.value as UiState).filterItems ?: emptyList()
            (list + old).distinctBy { it.id }
        }
        // The reducer gets both the raw page and the merged list. The trailing 1 is passed as is.
        updateState(SpotHistoryStateReducer(list, filterList, 1))
        // An empty page leaves the cursor unchanged, so the next fetch asks for the same position
        // again. Otherwise the cursor becomes the requestId of the page's first item.
        if (list.isNotEmpty()) {
            lastRecordId = list[0].requestId
        }
    }

    fun fetchRecords() {
        when (dataType) {
            DataType.WalletWithdrawals -> {
                viewModelScope.launch {
                    // collectLatest cancels the mapping of an earlier emission if a newer one
                    // arrives before it finishes.
                    tradeRepository.submitKycForm(LinkedHashMap(buildRecordParams().mapValues { it.value.toString() })).asFlow().observer()
                        .collectLatest { list ->
                            val filterList = list.map {
                                // id comes from withdrawalId, which onRecordsLoaded uses for
                                // de-duplication, and the cursor comes from withdrawalRequestId. A
                                // record counts as a wire transfer only when scope is exactly
                                // "fiat".
                                WalletRecordItem(
                                    id = it.withdrawalId,
                                    requestId = it.withdrawalRequestId,
                                    currency = it.currency,
                                    currencyId = it.currencyId,
                                    parentCurrency = it.parentCurrency,
                                    amount = it.amount,
                                    createTime = it.createTime,
                                    status = it.status,
                                    netWork = it.netWork,
                                    fee = it.fee,
                                    memo = it.memo,
                                    txId = it.txId,
                                    address = it.address,
                                    explorer = it.explorer,
                                    canCancel = it.canCancel,
                                    isWireTransfer = it.scope == "fiat"
                                )
                            }
                            onRecordsLoaded(filterList)
                        }
                }
            }
            DataType.WalletDeposits -> {
                viewModelScope.launch {
                    tradeRepository.updateUserSettings(LinkedHashMap(buildRecordParams().mapValues { it.value.toString() })).asFlow().observer()
                        .collectLatest { list ->
                            val filterList = list.map {
                                // Deposits have no currencyId or fee, so these are filled with
                                // null and "", and canCancel is always false. Unlike withdrawals,
                                // progress and type are copied across.
                                WalletRecordItem(
                                    id = it.depositId,
                                    requestId = it.depositRequestId,
                                    currency = it.currency,
                                    currencyId = null,
                                    parentCurrency = it.parentCurrency,
                                    amount = it.amount,
                                    createTime = it.createTime,
                                    status = it.status,
                                    netWork = it.netWork,
                                    fee = "",
                                    memo = it.memo,
                                    txId = it.txId,
                                    address = it.address,
                                    progress = it.progress,
                                    explorer = it.explorer,
                                    canCancel = false,
                                    isWireTransfer = it.scope == "fiat",
                                    type = it.type
                                )
                            }
                            onRecordsLoaded(filterList)
                        }
                }
            }
            else -> {}
        }
    }

    /**
     * Can be called from the error handler and from onRecordsLoaded. Each call launches its own
     * send, which waits until the screen collects it.
     */
    fun stopRefresh() {
        viewModelScope.launch {
            stopRefreshChannel.send(Unit)
        }
    }
}
