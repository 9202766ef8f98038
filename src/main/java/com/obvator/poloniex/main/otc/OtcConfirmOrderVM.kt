/*
 * Keeps the state of the order page for one OTC order. The caller sets orderId, then
 * getOrderDetail streams the order detail and copies it, along with its merchant, into UiState.
 * Each call cancels the stream held in currentJob before starting a new one, so at most one detail
 * stream runs at a time, and clear stops it. Failures reach the caller as an error code and a
 * message rather than as state.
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
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class OtcConfirmOrderVM @Inject constructor(
    application: Application,
    val repository: NewTradeSystemRepository,
    val marketsManager: PublicMarketsManager,
    val otcManager: OtcManager,
    val sharedPreferences: SharedPreferences,
) : BaseViewModel<OtcConfirmOrderVM.UiState>(application) {
    data class UiState(
        val unreadMessageCount: Int?,
        val merchantInfo: OtcMerchantInfo?,
        val orderDetail: OtcOrderDetail?,
        val iconUrl: String?,
    )

    var currentJob: Job? = null

    var orderId: String? = null

    override fun defaultUiState(): UiState = UiState(null, null, null, null)

    fun getOrderDetail(
        onError: ((String, String) -> Unit)?,
    ) {
        // The previous stream is cancelled even when orderId is null, so a call without an id
        // still stops the old updates.
        currentJob?.cancel()
        if (orderId == null) return
        currentJob = viewModelScope.launch {
            repository.getDividendRecords(orderId!!).asFlow()
                .catch {
                    // An ApiException passes on the server's code, with a null message turned into
                    // "". Any other error is reported with code "-1" and its localized message.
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

    /**
     * Cancels only the detail stream.
     */
    fun clear() {
        currentJob?.cancel()
    }
}
