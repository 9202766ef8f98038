/*
 * Holds the screen state for binding to a trader and editing that binding, and runs the network
 * calls behind it. Each method launches a coroutine in viewModelScope, turns a repository Rx
 * source into a Flow and collects it. Loaders write their result into one field of UiState through
 * mutableState.update, while bindTrader and updateParams report through callbacks. Every failure
 * goes to the optional onError as a code and message pair. traderId must be set before any method
 * other than getBalance runs.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.BalanceV2
import com.velrivex.poloniex.domain.model.BindParams
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.newtradesystem.NewTradeSystemRepository
import com.belbetor.common.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class FuturesCTFollowerConfigVM @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    private val ntsRepository: NewTradeSystemRepository
) : BaseViewModel<FuturesCTFollowerConfigVM.UiState>(application) {

    /**
     * Read with !! by bindTrader, getAccountInfo, getBindParams and updateParams, so a null here
     * throws NullPointerException inside the launched coroutine.
     */
    var traderId: String? = null

    /**
     * All three fields stay null until their loader delivers, so observers must handle null.
     */
    override fun defaultUiState() = UiState(null, null, null)

    /**
     * Shows the loading dialog, then hides it on both success and failure before calling back.
     * onSuccess runs once for each emitted value.
     */
    fun bindTrader(
        principal: String,
        followUnit: String,
        stopProfitRatio: Double,
        stopLossRatio: Double,
        onError: ((String, String) -> Unit)? = null,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoadingDialog()
            futureRepository.bindTrader(traderId!!, principal, followUnit, stopProfitRatio, stopLossRatio).asFlow()
                .catch { ex ->
                    hideLoadingDialog()
                    // With no onError, a failure only hides the dialog and is not reported
                    // anywhere.
                    if (onError != null) {
                        if (ex is ApiException) {
                            // An ApiException passes the server code through, and a null message
                            // becomes an empty string. Any other throwable is reported with code
                            // "-1".
                            onError(ex.errorCode, ex.errorMsg ?: "")
                        } else {
                            onError("-1", ex.localizedMessage ?: "")
                        }
                    }
                }.collectLatest {
                    hideLoadingDialog()
                    onSuccess()
                }
        }
    }

    /**
     * Loads the trader's account info into traderAccountInfo without a loading dialog. On failure
     * the previous value stays.
     */
    fun getAccountInfo(
        onError: ((String, String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            futureRepository.traderAccountInfoPub(traderId!!).observeOn(AndroidSchedulers.mainThread()).asFlow()
                .catch { ex ->
                    if (onError != null) {
                        if (ex is ApiException) {
                            onError(ex.errorCode, ex.errorMsg ?: "")
                        } else {
                            onError("-1", ex.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest { info ->
                    mutableState.update { it.copy(traderAccountInfo = info) }
                }
        }
    }

    fun getBalance(onError: ((String, String) -> Unit)? = null) {
        viewModelScope.launch {
            // The asset is fixed to "USDT". The request is subscribed on the io scheduler, and
            // emissions move to the main thread.
            ntsRepository.getUserLimits("USDT").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).asFlow()
                .catch { ex ->
                    if (onError != null) {
                        if (ex is ApiException) {
                            onError(ex.errorCode, ex.errorMsg ?: "")
                        } else {
                            onError("-1", ex.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest { resp ->
                    if (resp.containsKey("ralvoVo")) {
                        // Balance changes only when the response holds a "ralvoVo" entry.
                        // Otherwise the previous balance stays and no error is reported.
                        mutableState.update { it.copy(balance = resp["ralvoVo"]) }
                    }
                }
        }
    }

    /**
     * Loads the current binding parameters into bindParams. A failure leaves the previous value in
     * place.
     */
    fun getBindParams(
        onError: ((String, String) -> Unit)? = null
    ) {
        viewModelScope.launch {
            futureRepository.getBindParams(traderId!!).observeOn(AndroidSchedulers.mainThread()).asFlow()
                .catch { ex ->
                    if (onError != null) {
                        if (ex is ApiException) {
                            onError(ex.errorCode, ex.errorMsg ?: "")
                        } else {
                            onError("-1", ex.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest { params ->
                    mutableState.update { it.copy(bindParams = params) }
                }
        }
    }

    /**
     * Changes an existing binding's unit and ratios. The principal is not sent here, unlike in
     * bindTrader.
     */
    fun updateParams(
        followUnit: String,
        stopProfitRatio: Double,
        stopLossRatio: Double,
        onError: ((String, String) -> Unit)? = null,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoadingDialog()
            futureRepository.updateBindParams(traderId!!, followUnit, stopProfitRatio, stopLossRatio).asFlow()
                .catch { ex ->
                    if (onError != null) {
                        if (ex is ApiException) {
                            onError(ex.errorCode, ex.errorMsg ?: "")
                        } else {
                            onError("-1", ex.localizedMessage ?: "")
                        }
                    }
                    // Here the dialog is hidden after onError runs, so the callback sees the
                    // dialog still showing. bindTrader hides it first.
                    hideLoadingDialog()
                }.collectLatest {
                    hideLoadingDialog()
                    onSuccess()
                }
        }
    }

    /**
     * Each field is written by exactly one loader, and copy keeps the other fields unchanged.
     */
    data class UiState(
        val traderAccountInfo: TraderAccountInfo?,
        val bindParams: BindParams?,
        val balance: BalanceV2?
    )
}
