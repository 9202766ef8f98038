package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import android.app.Application
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.update

class FutureAllPositionTpSlViewModel @Inject constructor(
    application: Application,
    val futureRepository: FutureRepository,
    val futureWsRepository: FutureWebSocketRepository
) : BaseViewModel<FutureAllPositionTpSlViewModel.UiState>(application) {

    data class UiState(
        val orders: List<SmartOrderDetailBean>?,
        val errorMsg: String?,
        val showLoading: Boolean?,
        val clearInput: Boolean,
        val succeedTpSlSLData: String? = null
    )

    override fun defaultUiState(): UiState {
        return UiState(null, null, null, false)
    }

    val disposables = CompositeDisposable()

    // Sets the given fields in one atomic step and keeps the others as they stand.
    private fun uiState(
        orders: List<SmartOrderDetailBean>? = null,
        errorMsg: String? = null,
        showLoading: Boolean? = null
    ) = mutableState.update {
        it.copy(
            orders = orders ?: it.orders,
            errorMsg = errorMsg ?: it.errorMsg,
            showLoading = showLoading ?: it.showLoading
        )
    }
    /**
     * Defaults used until the caller sets them: a non-trial account, "BOTH" side, "CROSS" margin
     * and an empty positionId.
     */
    var trialAccount = false
    var positionSide = "BOTH"
    var positionId = ""
    var marginMode = "CROSS"

    fun clear() {
        // clear() disposes in-flight requests but keeps the CompositeDisposable usable for later
        // loads, unlike dispose().
        disposables.clear()
    }

    /**
     * Loading is hidden before orders or an error are published, so observers see it off first.
     */
    fun loadTpSlOrders() {
        futureRepository.getTpSlOrdersOnPosition(
            positionId,
            if (trialAccount) "TRIAL" else "APP_ANDROID",
            positionSide,
            marginMode,
            "futures",
            3
        ).doOnSubscribe { uiState(showLoading = true) }.subscribe(
            { orders ->
                uiState(showLoading = false)
                uiState(orders = orders)
            }, { throwable ->
                uiState(showLoading = false)
                throwable.printStackTrace()
                uiState(errorMsg = throwable.message)
            }
        ).addTo(disposables)
    }
}
