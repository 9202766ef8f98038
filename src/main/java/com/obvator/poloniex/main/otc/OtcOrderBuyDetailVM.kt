/*
 * ViewModel for an OTC buy order detail screen that keeps one UiState, filled by repository calls
 * that run in viewModelScope. Construction starts an async load of cancelCount. getOrderDetail
 * must run after orderId is set, and blockMerchant needs the detail it stores in state. Each
 * action passes failures to an optional onError callback as a code and a message.
 */
package com.obvator.poloniex.main.otc

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.model.otc.OtcMerchantInfo
import com.velrivex.poloniex.domain.model.otc.OtcOrderDetail
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.velrivex.poloniex.domain.otc.OtcManager
import com.velrivex.poloniex.domain.publicmarkets.PublicMarketsManager
import com.jallelor.sdk.SdkHelpers
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.rx2.awaitFirst

class OtcOrderBuyDetailVM @Inject constructor(
    application: Application,
    val repository: NewTradeSystemRepository,
    val marketsManager: PublicMarketsManager,
    val otcManager: OtcManager,
    val sharedPreferences: SharedPreferences,
) : BaseViewModel<OtcOrderBuyDetailVM.UiState>(application) {
    data class UiState(
        val unreadCount: Int?,
        val isFollow: Boolean?,
        val isBlock: Boolean?,
        val merchantInfo: OtcMerchantInfo?,
        val orderDetail: OtcOrderDetail?,
        val iconUrl: String?,
    )

    /**
     * Only getOrderDetail's collection is kept here, so a new call or clear() stops the earlier
     * one before it can overwrite state.
     */
    var currentJob: Job? = null

    var orderId: String? = null

    /**
     * -1 means not loaded yet or the load failed. It is set asynchronously from init, so reads
     * soon after construction may still see -1.
     */
    var cancelCount: Int = -1

    override fun defaultUiState(): UiState = UiState(null, null, null, null, null, null)

    init {
        getCancelCount()
    }

    private fun getCancelCount() {
        viewModelScope.launch {
            try {
                cancelCount = repository.getLoanStatus().awaitFirst()
            } catch (e: Exception) {
                // On failure cancelCount keeps its value of -1.
            }
        }
    }

    fun getOrderDetail(
        onError: ((String, String) -> Unit)?,
    ) {
        // Cancelling comes before the null check, so a call with no orderId still stops any
        // earlier request.
        currentJob?.cancel()
        if (orderId == null) return
        currentJob = viewModelScope.launch {
            repository.getDividendRecords(orderId!!).asFlow()
                .catch {
                    // API errors pass the server's code and message, other throwables pass "-1"
                    // and their localized message, and a null message becomes "". After an error
                    // the flow ends without changing state.
                    if (it is ApiException) {
                        onError?.invoke(it.errorCode, it.errorMsg ?: "")
                    } else {
                        onError?.invoke("-1", it.localizedMessage ?: "")
                    }
                }
                .collect { detail ->
                    mutableState.update { state ->
                        state.copy(orderDetail = detail, merchantInfo = detail.merchantInfo)
                    }
                }
        }
    }

    fun clear() {
        // Only the detail job is cancelled; blockMerchant and cancelAppeal coroutines keep running
        // until viewModelScope ends.
        currentJob?.cancel()
    }

    fun blockMerchant(
        onError: ((String, String) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            showLoadingDialog()
            // orderDetail must already have been loaded by getOrderDetail, since its merchant uid
            // is used below.
            val detail = mutableState.value.orderDetail
            SdkHelpers.toMainThreadFlow(repository.getTickerBySymbol(detail!!.merchantInfo.uid), "observeOn(...)")
                .catch {
                    // The loading dialog is hidden on both the error and the success path.
                    hideLoadingDialog()
                    if (it is ApiException) {
                        onError?.invoke(it.errorCode, it.errorMsg ?: "")
                    } else {
                        onError?.invoke("-1", it.localizedMessage ?: "")
                    }
                }
                .collect {
                    hideLoadingDialog()
                    // A blocked merchant is also marked as not followed.
                    mutableState.update { state ->
                        state.copy(isFollow = false, isBlock = true)
                    }
                }
        }
    }

    fun cancelAppeal(
        onError: ((String, String) -> Unit)? = null,
        onSuccess: ((Boolean) -> Unit)? = null,
    ) {
        viewModelScope.launch {
            // orderId must be set before this call.
            SdkHelpers.toMainThreadFlow(repository.getTradeDetail(orderId!!), "observeOn(...)")
                .catch {
                    if (it is ApiException) {
                        onError?.invoke(it.errorCode, it.errorMsg ?: "")
                    } else {
                        onError?.invoke("-1", it.localizedMessage ?: "")
                    }
                }
                .collect {
                    // initialized is set only on success, before onSuccess receives the emitted
                    // Boolean.
                    otcManager.initialized = true
                    onSuccess?.invoke(it!!)
                }
        }
    }

}
