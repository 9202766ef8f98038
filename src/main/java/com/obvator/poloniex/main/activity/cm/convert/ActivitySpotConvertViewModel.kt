/*
 * Loads convert order history page by page for the chosen time range and keeps it in
 * UiState.convertItems. fetchHistory queries the repository from the lastId cursor within the
 * currentTimeCondition() bounds, then merges each emitted page into state and moves the cursor
 * forward. The channel receives one Unit after each handled page and after a failed query, and
 * flow exposes those signals.
 */
package com.obvator.poloniex.main.activity.cm.convert

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.convert.ConvertOrderDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.activity.filter.TimeCondition
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ActivitySpotConvertViewModel @Inject constructor(
    application: Application,
    val ntsRepository: NewTradeSystemRepository
) : BaseViewModel<ActivitySpotConvertViewModel.UiState>(application) {

    data class UiState(
        val convertItems: List<ConvertOrderDetail>,
        val timeCondition: TimeCondition?
    )

    /**
     * Falls back to TimeCondition.getDefaultCondition() while no range is set, so the query bounds are
     * never null.
     */
    fun currentTimeCondition(): TimeCondition = state.value.timeCondition
        ?: TimeCondition.getDefaultCondition()

    /**
     * A Channel built with no arguments is a rendezvous channel, so each send suspends until
     * something collects flow.
     */
    val channel = Channel<Unit>()
    val flow = channel.receiveAsFlow()

    // Id of the last loaded order; "0" loads the first page.
    var lastId = "0"

    override fun defaultUiState(): UiState = UiState(listOf(), null)

    /**
     * Every call starts a new coroutine that reads lastId and both time bounds when the query is
     * built, so a second call made before the first page arrives queries from the same cursor.
     */
    fun fetchHistory() {
        viewModelScope.launch {
            // The cast is unchecked, so the element types of the emitted lists are not verified at
            // runtime.
            @Suppress("UNCHECKED_CAST")
            val history = SdkHelpers.toMainThreadFlow(
                ntsRepository.queryLedgerRange(
                    lastId.toLong(),
                    currentTimeCondition().startTime.time,
                    currentTimeCondition().endTime.time,
                ),
                "observeOn(...)"
            ) as Flow<List<ConvertOrderDetail>>
            // A failed query is only printed, but it still sends a signal, so a collector of flow
            // hears about failures too.
            history.catch {
                it.printStackTrace()
                channel.send(Unit)
            }.collectLatest { result ->
                // Later pages are appended to the items already shown, without duplicates.
                val list = if (lastId == "0") {
                    result
                } else {
                    (state.value.convertItems + result)
                        .distinctBy { it.createTime }
                }
                updateState { it.copy(convertItems = list) }
                // An empty page leaves the cursor unchanged, so the next fetch repeats the same
                // query.
                lastId = if (result.isEmpty()) {
                    lastId
                } else {
                    result.last().id
                }
                channel.send(Unit)
            }
        }
    }
}
