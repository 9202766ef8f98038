package com.obvator.poloniex.main.markets.newtradesys.discovery.plate

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.market.PlateBean
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class HotPlateViewModel(
        application: Application,
        val repository: NewTradeSystemRepository
) : BaseViewModel<HotPlateViewModel.UiState>(application) {

    private var plateList = listOf<PlateBean>()

    /** 降序为 true; 升序为 false; 还原为 null, 默认降序 */
    var sortByDescending: Boolean? = null

    /**
     * Each emission replaces plateList and moves the sort cycle one step. sortByDescending starts
     * null, so the first load sorts descending.
     */
    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Errors are only logged. catch ends the flow, so no later emission updates the
                // list.
                repository.getOtcPaymentMethods()
                        .asFlow()
                        .catch { error ->
                            Timber.d("getHotPlate error: $error")
                        }
                        .collectLatest {
                            plateList = it.list
                            toggleSort()
                        }
            }
        }
    }

    /* 默认降序 */
    fun toggleSort() {
        // The cycle runs null to descending, descending to ascending, and ascending back to the
        // order by sort. A null plateUpDown ranks below every number, so it lands last when
        // descending and first when ascending.
        when (sortByDescending) {
            null -> {
                sortByDescending = true
                mutableState.update { it.copy(sortByDescending = true) }
                plateList
                        .sortedByDescending { it.plateUpDown?.toDouble() }
                        .also { mutableState.update { it1 -> it1.copy(plateList = it) } }
            }

            true -> {
                sortByDescending = false
                mutableState.update { it.copy(sortByDescending = false) }
                plateList
                        .sortedBy { it.plateUpDown?.toDouble() }.also { list ->
                            mutableState.update { it.copy(plateList = list) }
                        }
            }

            false -> {
                sortByDescending = null
                mutableState.update { it.copy(sortByDescending = null) }
                plateList.sortedBy { it.sort }.also { list ->
                    mutableState.update { it.copy(plateList = list) }
                }
            }
        }
    }

    /**
     * Shows descending before the first load, which matches the order that load applies.
     */
    override fun defaultUiState() = UiState(sortByDescending = true, plateList = null)

    data class UiState(val plateList: List<PlateBean>?, val sortByDescending: Boolean?)
}
