/*
 * Backs a follower's copy-trading screen: it loads the follower's traders into UI state and runs
 * per-trader actions (reading position symbols, unbinding, closing positions). Each method
 * launches in viewModelScope and turns an Rx source from FutureRepository into a Flow. Failures
 * reach the optional onError callback as the ApiException code and message, or as "-1" plus the
 * localized message for any other error. The three action methods show a loading dialog before the
 * request and hide it on both success and failure, while loadMyTraders sends StopFreshEffect on
 * both paths.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.apipolo.exception.ApiException
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.futurestrading.FuturesMyTrader
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.belbetor.common.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow

class FuturesCTMyTraderVM @Inject constructor(
    application: Application, private val futureRepository: FutureRepository
) : BaseViewModel<FuturesCTMyTraderVM.UiState>(application) {
    /**
     * A Channel created without a capacity has no buffer, so send suspends until something
     * collecting effectFlow receives. Because of receiveAsFlow, each effect goes to a single
     * collector.
     */
    private val effectChannel = Channel<CopyTradeEffect>()
    val effectFlow = effectChannel.receiveAsFlow()

    data class UiState(
        val traders: List<FuturesMyTrader>?
    )

    /**
     * A null traders value means no load has finished yet, which differs from the empty list that
     * a failed load sets.
     */
    override fun defaultUiState() = UiState(null)

    fun loadMyTraders(onError: ((code: String, msg: String) -> Unit)?) {
        viewModelScope.launch {
            futureRepository.getMyTraders()
                .asFlow()
                .catch {
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    // On failure the list becomes empty instead of staying null, so observers can
                    // treat the screen as loaded with no traders.
                    mutableState.update { state -> state.copy(traders = emptyList()) }
                    if (onError != null) {
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        } else {
                            // "-1" stands in as the code for any error that is not an
                            // ApiException, and a null message becomes an empty string.
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest { traders ->
                    effectChannel.send(CopyTradeEffect.StopFreshEffect)
                    mutableState.update { state -> state.copy(traders = traders) }
                }
        }
    }

    /**
     * The repository call takes no trader id, so every follower position is fetched and filtering
     * by traderId happens here.
     */
    fun getPositions(
        traderId: String,
        onError: ((code: String, msg: String) -> Unit)?,
        onSuccess: ((List<String>) -> Unit)?
    ) {
        viewModelScope.launch {
            showLoadingDialog()
            futureRepository.followerPositions()
                .asFlow()
                .catch {
                    if (onError != null) {
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        } else {
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                    hideLoadingDialog()
                }
                .collectLatest {
                    hideLoadingDialog()
                    // Keeps positions whose userId equals traderId and whose symbolUnified is
                    // non-empty, then maps them to symbol and drops nulls. For example, with
                    // traderId "A", the positions (A, "BTC"), (B, "ETH") and (A with an empty
                    // symbolUnified) yield ["BTC"].
                    onSuccess?.invoke(
                        it!!.filter { it.userId == traderId && !it.symbolUnified.isNullOrEmpty() }
                            .mapNotNull { it.symbol }
                    )
                }
        }
    }

    fun unbindTrader(
        traderId: String,
        onError: ((code: String, msg: String) -> Unit)?,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoadingDialog()
            futureRepository.unbindTrader(traderId)
                .asFlow()
                .catch {
                    if (onError != null) {
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        } else {
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                    hideLoadingDialog()
                }
                .collectLatest {
                    hideLoadingDialog()
                    // Whatever value unbindTrader emits is ignored, and each emission triggers
                    // onSuccess.
                    onSuccess()
                }
        }
    }

    fun closeAllPosition(
        traderId: String,
        symbols: List<String>,
        onError: ((code: String, msg: String) -> Unit)?,
        onSuccess: () -> Unit
    ) {
        viewModelScope.launch {
            showLoadingDialog()
            futureRepository.closeAllPosition(traderId, symbols)
                .asFlow()
                .catch {
                    // Here the dialog is hidden before onError runs, while getPositions and
                    // unbindTrader hide it after calling onError.
                    hideLoadingDialog()
                    if (onError != null) {
                        if (it is ApiException) {
                            onError(it.errorCode, it.errorMsg ?: "")
                        } else {
                            onError("-1", it.localizedMessage ?: "")
                        }
                    }
                }
                .collectLatest {
                    hideLoadingDialog()
                    onSuccess()
                }
        }
    }
}
