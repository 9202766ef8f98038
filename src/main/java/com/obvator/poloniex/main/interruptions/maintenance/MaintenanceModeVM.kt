/*
 * Tracks whether the repository's daily-stats request has produced a result. The state starts
 * false and turns true once that stream emits, with checkState starting the work inside
 * viewModelScope.
 */
package com.obvator.poloniex.main.interruptions.maintenance

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.obvator.poloniex.utils.RepeatUtil.Companion.poll
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import timber.log.Timber
import javax.inject.Inject

class MaintenanceModeVM @Inject constructor(
    application: Application,
    val ntsRepository: NewTradeSystemRepository
) : BaseViewModel<MaintenanceModeVM.UiState>(application) {

    data class UiState(
        val isSuccess: Boolean
    )

    /**
     * Until checkState's stream emits, the screen sees false, so false means no result yet rather
     * than a confirmed failure.
     */
    override fun defaultUiState() = UiState(false)

    // Polls the repository every 3 seconds and publishes the latest result as the UI state.
    fun checkState() {
        /**
         * Each call launches a separate collector tied to the ViewModel's lifetime, so calling it
         * twice runs two of them side by side.
         */
        viewModelScope.launch {
            ntsRepository.getDailyStats()
                .toFlowable(BackpressureStrategy.LATEST)
                .map { true }
                .asFlow()
                .poll(3000L)
                .catch { Timber.i(it) }
                .collectLatest { state ->
                    updateState { UiState(state) }
                }
        }
    }

}
