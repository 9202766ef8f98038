package com.obvator.poloniex.main.otc

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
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
 * The buyer's wait for the seller to release a paid OTC order: the order detail with its merchant,
 * and the cancel request.
 */
class OtcOrderStatusReleaseVM @Inject constructor(
    application: Application,
    val repository: NewTradeSystemRepository,
    val otcManager: OtcManager,
) : BaseViewModel<OtcOrderStatusReleaseVM.UiState>(application) {
    /**
     * Every field stays null until its data loads.
     */
    data class UiState(
        val unreadCount: Int?,
        val orderDetail: OtcOrderDetail?,
        val merchantInfo: OtcMerchantInfo?,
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

    fun getOrderDetail(onError: ((String, String) -> Unit)?) {
        currentJob?.cancel()
        val id = orderId ?: return
        currentJob = viewModelScope.launch {
            repository.getDividendRecords(id).asFlow()
                .catch { reportError(it, onError) }
                .collect { detail ->
                    mutableState.update { it.copy(orderDetail = detail, merchantInfo = detail.merchantInfo) }
                }
        }
    }

    /**
     * Hands the caller whether the order may still be cancelled; the loading dialog the caller
     * showed closes either way.
     */
    suspend fun isOrderCancelable(onError: ((String, String) -> Unit)?, onResult: (Any?) -> Unit) {
        val id = orderId ?: return
        repository.getSwapRate(id).asFlow()
            .catch {
                hideLoadingDialog()
                reportError(it, onError)
            }
            .collect {
                hideLoadingDialog()
                onResult(it)
            }
    }

    /**
     * Cancels the order; onResult gets the server's answer.
     */
    suspend fun cancelOrder(onError: ((String, String) -> Unit)?, onResult: (Any?) -> Unit) {
        val id = orderId ?: return
        repository.getWithdrawStatus(id).asFlow()
            .catch { reportError(it, onError) }
            .collect { onResult(it) }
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
