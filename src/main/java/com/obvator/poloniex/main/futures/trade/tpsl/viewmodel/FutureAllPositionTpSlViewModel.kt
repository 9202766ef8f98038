/*
 * Loads the take-profit/stop-loss orders attached to one position and exposes them with loading
 * and error flags through UiState. Callers set trialAccount, positionSide, positionId and
 * marginMode first, because loadTpSlOrders reads them when it builds the request. The request's
 * subscription goes into disposables, so clear() can drop it. Every state change in loadTpSlOrders
 * goes through the private uiState helper.
 */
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
    ) {
        /**
         * For example, mask 5 (1 + 4) keeps orders and showLoading from state and takes errorMsg
         * and clearInput from the arguments; succeedTpSlSLData is always carried over by copy.
         */
        companion object {
            /**
             * A copy that keeps each field whose bit is set in mask (1 orders, 2 errorMsg,
             * 4 showLoading, 8 clearInput) and takes the given value for the others.
             */
            @JvmStatic
            fun copyWithMask(
                state: UiState,
                orders: List<SmartOrderDetailBean>?,
                errorMsg: String?,
                showLoading: Boolean?,
                clearInput: Boolean,
                mask: Int
            ) = state.copy(
                orders = if (mask and 1 != 0) state.orders else orders,
                errorMsg = if (mask and 2 != 0) state.errorMsg else errorMsg,
                showLoading = if (mask and 4 != 0) state.showLoading else showLoading,
                clearInput = if (mask and 8 != 0) state.clearInput else clearInput
            )
        }
    }

    override fun defaultUiState(): UiState {
        // Starts with no orders, no error, loading unset and clearInput false.
        return UiState(null, null, null, false)
    }

    val disposables = CompositeDisposable()

    // Sets the given fields in one atomic step and keeps the others as they stand.
    private fun uiState(
        orders: List<SmartOrderDetailBean>? = null,
        errorMsg: String? = null,
        showLoading: Boolean? = null
    ) = mutableState.update {
        // A null argument keeps the current value, so this helper can set a field but cannot put
        // it back to null.
        it.copy(
            orders = orders ?: it.orders,
            errorMsg = errorMsg ?: it.errorMsg,
            showLoading = showLoading ?: it.showLoading
        )
    }
    /**
     * Request parameters read by loadTpSlOrders at call time; the defaults apply if the caller
     * never sets them.
     */
    var trialAccount = false
    var positionSide = "BOTH"
    var positionId = ""
    var marginMode = "CROSS"

    fun clear() {
        // CompositeDisposable.clear disposes pending requests but leaves the container usable for
        // later loads.
        disposables.clear()
    }

    fun loadTpSlOrders() {
        // The account type is "TRIAL" for trial accounts and "APP_ANDROID" otherwise; "futures"
        // and 3 are passed as they stand.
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
                // Loading is switched off and the orders are stored in two separate updates, in
                // that order.
                uiState(orders = orders)
            }, { throwable ->
                uiState(showLoading = false)
                throwable.printStackTrace()
                // If the message is null, the helper keeps whatever errorMsg was there before.
                uiState(errorMsg = throwable.message)
            }
        ).addTo(disposables)
    }
}
