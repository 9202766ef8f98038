package com.obvator.poloniex.main.otc

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import com.velrivex.poloniex.domain.model.otc.OtcOrderPaymentMethod
import com.velrivex.poloniex.domain.model.otc.OtcPayConfirm
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

/**
 * The buyer's transfer step of an OTC order: the order detail with its payment methods, the method
 * the buyer pays with, and the cancel request.
 */
class OtcOrderStatusTransferVM @Inject constructor(
    application: Application,
    val repository: NewTradeSystemRepository,
    val sharedPreferences: SharedPreferences,
    val otcManager: OtcManager,
) : BaseViewModel<OtcOrderStatusTransferVM.UiState>(application) {
    /**
     * Every field stays null until its data loads.
     */
    data class UiState(
        val unreadCount: Int?,
        val orderDetail: OtcOrderDetail?,
        val paymentMethod: OtcOrderPaymentMethod?,
    )

    var currentJob: Job? = null

    var orderId: String? = null

    /**
     * Cancels left to the user; stays -1 until the count requested in init arrives.
     */
    var cancelCount: Int = -1

    override fun defaultUiState(): UiState = UiState(null, null, null)

    init {
        viewModelScope.launch {
            repository.getLoanStatus().asFlow()
                .catch { }
                .collect { cancelCount = it }
        }
    }

    /**
     * Loads the order detail. The method already chosen is kept when the new detail still offers
     * it; otherwise the first method of the order is chosen.
     */
    fun getOrderDetail(onError: ((String, String) -> Unit)?) {
        currentJob?.cancel()
        val id = orderId ?: return
        currentJob = viewModelScope.launch {
            repository.getDividendRecords(id).asFlow()
                .catch { reportError(it, onError) }
                .collect { detail ->
                    mutableState.update { state ->
                        val methods = detail.paymentMethod.orEmpty()
                        val chosen = methods.firstOrNull { it.id == state.paymentMethod?.id } ?: methods.firstOrNull()
                        state.copy(orderDetail = detail, paymentMethod = chosen)
                    }
                }
        }
    }

    /**
     * Chooses the order's payment method with this id; an id the order doesn't offer clears the
     * choice.
     */
    fun orderPayMethod(id: Int, onError: ((String, String) -> Unit)?) {
        mutableState.update { state ->
            state.copy(paymentMethod = state.orderDetail?.paymentMethod?.firstOrNull { it.id == id })
        }
    }

    /**
     * Cancels the order and reloads its detail, which then shows the new status. The reason is
     * only picked on screen; the cancel request takes the order id alone.
     */
    fun buyCancel(remark: String, onError: ((String, String) -> Unit)?) {
        val id = orderId ?: return
        viewModelScope.launch {
            showLoadingDialog()
            repository.getWithdrawStatus(id).asFlow()
                .catch {
                    hideLoadingDialog()
                    reportError(it, onError)
                }
                .collect {
                    hideLoadingDialog()
                    getOrderDetail(onError)
                }
        }
    }

    /**
     * Tells the seller the buyer has paid with the chosen method; onSuccess runs once the order
     * took it. Without a chosen method nothing is sent.
     */
    fun confirmOrder(onError: ((String, String) -> Unit)?, onSuccess: () -> Unit) {
        val id = orderId ?: return
        val method = state.value.paymentMethod ?: return
        viewModelScope.launch {
            showLoadingDialog()
            repository.confirmOtcPayment(OtcPayConfirm(id, method.id, emptyMap())).asFlow()
                .catch {
                    hideLoadingDialog()
                    reportError(it, onError)
                }
                .collect {
                    hideLoadingDialog()
                    onSuccess()
                }
        }
    }

    /**
     * Cancels only the detail stream.
     */
    fun clear() {
        currentJob?.cancel()
    }

    private fun reportError(error: Throwable, onError: ((String, String) -> Unit)?) {
        if (error is ApiException) {
            onError?.invoke(error.errorCode, error.errorMsg ?: "")
        } else {
            onError?.invoke("-1", error.localizedMessage ?: "")
        }
    }
}
