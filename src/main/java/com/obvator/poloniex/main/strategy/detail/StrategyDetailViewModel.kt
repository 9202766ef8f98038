/*
 * Fetches one strategy's detail through FutureRepository and publishes it as UiState.detail. The
 * detail starts as null and keeps its last value when a request fails, because errors are only
 * logged.
 */
package com.obvator.poloniex.main.strategy.detail

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.strategy.StrategyDetail
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import timber.log.Timber

class StrategyDetailViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository
) : BaseViewModel<StrategyDetailViewModel.UiState>(application) {

    override fun defaultUiState() = UiState(
        detail = null
    )

    fun getStrategyDetail(id: Long) {
        viewModelScope.launch {
            // The Rx source is turned into a flow. catch logs the error and ends the flow without
            // emitting, so a failure never reaches updateState.
            futureRepository.getStrategyDetail(id).asFlow().catch {
                Timber.i(it)
            }.collect { result ->
                updateState {
                    it.copy(detail = result)
                }
            }
        }
    }

    data class UiState(
        val detail: StrategyDetail?,
    )
}
