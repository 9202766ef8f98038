/*
 * A view model for a sell-side OTC order detail screen, which keeps its screen data in a UiState
 * held by BaseViewModel's mutableState. getOrderDetail starts a new fetch only when orderId is
 * set, and cancels any earlier fetch first. blockMerchant and cancelAppeal turn Rx results from
 * the repository into flows and collect them in viewModelScope. Both report any failure to a
 * callback as an error code and a message.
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
import com.velrivex.poloniex.domain.security.SecurityCenterManager
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class OtcOrderSellDetailVM @Inject constructor(
    application: Application,
    internal val repository: NewTradeSystemRepository,
    private val marketsManager: PublicMarketsManager,
    internal val otcManager: OtcManager,
    internal val securityCenterManager: SecurityCenterManager,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel<OtcOrderSellDetailVM.UiState>(application) {
    /**
     * Holds only the job started by getOrderDetail; the coroutines launched by blockMerchant and
     * cancelAppeal are not kept here, so clear does not stop them.
     */
    private var requestJob: Job? = null
    var selectedPosition = -1
    var orderId: String? = null

    fun getOrderDetail(failed: ((error: String, msg: String) -> Unit)?) {
        // Cancelling first means a repeated call replaces the earlier fetch instead of running
        // beside it; when orderId is null, the old job is still cancelled but no new one starts.
        requestJob?.cancel()
        orderId?.let {
            requestJob = viewModelScope.launch {
                fetchOrderDetail(failed)
            }
        }
    }

    fun clear() {
        requestJob?.cancel()
    }

    override fun defaultUiState(): UiState {
        // Every field starts as null until data arrives.
        return UiState(null, null, null, null, null, null)
    }

    data class UiState(
        val unreadCount: Int?,
        val isFollow: Boolean?,
        val isBlock: Boolean?,
        val merchantInfo: OtcMerchantInfo?,
        val orderDetail: OtcOrderDetail?,
        val iconUrl: String?
    )

    fun blockMerchant(onError: ((error: String, msg: String) -> Unit)?) {
        viewModelScope.launch {
            showLoadingDialog()
            // Requires orderDetail to be in state already, since the !! throws otherwise.
            repository.getTickerBySymbol(
                mutableState.value.orderDetail!!.merchantInfo.uid
            ).observeOn(AndroidSchedulers.mainThread()).asFlow()
                .catch {
                    hideLoadingDialog()
                    if (onError != null) {
                        if (it is ApiException) {
                            onError.invoke(it.errorCode, it.errorMsg ?: "")
                        } else {
                            // Errors that are not ApiException are reported with code "-1" and
                            // their localized message, or an empty string if there is none.
                            onError.invoke("-1", it.localizedMessage ?: "")
                        }
                    }
                }.collect {
                    hideLoadingDialog()
                    // Each emitted value, whatever it holds, marks the merchant as blocked and not
                    // followed.
                    mutableState.update { state ->
                        state.copy(isBlock = true, isFollow = false)
                    }
                }
        }
    }

    fun cancelAppeal(
        onError: ((error: String, msg: String) -> Unit)?,
        onSuccess: ((isPriceBreak: Boolean) -> Unit)?
    ) {
        viewModelScope.launch {
            // Requires orderId to be set; unlike blockMerchant, this shows no loading dialog.
            repository.getTradeDetail(orderId!!).observeOn(AndroidSchedulers.mainThread()).asFlow()
                .catch {
                    if (onError != null) {
                        if (it is ApiException) {
                            onError.invoke(it.errorCode, it.errorMsg ?: "")
                        } else {
                            onError.invoke("-1", it.localizedMessage ?: "")
                        }
                    }
                }.collect {
                    // The initialized flag is set before the emitted Boolean is passed to
                    // onSuccess.
                    otcManager.initialized = true
                    onSuccess?.invoke(it)
                }
        }
    }
}
