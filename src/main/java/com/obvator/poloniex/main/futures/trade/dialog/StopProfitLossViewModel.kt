/*
 * Keeps the state and actions of the stop-profit/stop-loss dialog for a futures order. The UI
 * passes actions to submit, which stores the chosen trigger types, copies typed prices into
 * UiState, or sends the stop order through the repository. Outcomes come back as one-shot effects
 * that the UI reads from effects. symbol, orderId and crossMargin are read only when the request
 * is built, so they need the order's values before Confirm.
 */
package com.obvator.poloniex.main.futures.trade.dialog

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.WsMarkPriceBean
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import com.obvator.poloniex.main.futures.trade.bean.FutureSymbolPrice
import com.belbetor.common.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class StopProfitLossViewModel @Inject constructor(
    application: Application,
    val futureRepository: FutureRepository,
    val futureWebSocketRepository: FutureWebSocketRepository
) : BaseViewModel<StopProfitLossViewModel.UiState>(application) {
    var orderId: String? = null
    val symbolPrice = FutureSymbolPrice()
    var crossMargin = true
    /**
     * Trigger type sent with the up value; when there is no up value, null is sent instead.
     */
    var upType = "TP"
    var downType = "TP"
    var symbol: String = ""
    /**
     * Default rendezvous channel: each send suspends until the UI receives it, so effects wait
     * rather than drop while nobody collects.
     */
    private val effectChannel = Channel<Any>()
    /**
     * receiveAsFlow hands each effect to only one collector, so two collectors would split the
     * effects between them.
     */
    val effects = effectChannel.receiveAsFlow()
    val disposables = CompositeDisposable()

    /**
     * The mark price starts null, and data stays null until the first price is typed.
     */
    data class UiState(val wsMarkPriceBean: WsMarkPriceBean?, val data: StopProfitLossContract.Data? = null)

    fun submit(action: StopProfitLossContract.Action) {
        when (action) {
            // Launched because send can suspend until the UI takes the effect.
            StopProfitLossContract.Action.BackToQuotationPage -> viewModelScope.launch {
                effectChannel.send(StopProfitLossEffect.Finished)
            }
            StopProfitLossContract.Action.Confirm -> {
                // With no input yet, a fresh Data is used and both values come from its defaults.
                val data = state.value.data ?: StopProfitLossContract.Data()
                // A side's type is sent only when that side has a value; for example, with only a
                // down value the request gets null type and null price for up, plus downType and
                // downValue().
                updateStopOrder(
                    upType.takeIf { data.upValue() != null }, data.upValue(),
                    downType.takeIf { data.downValue() != null }, data.downValue()
                )
            }
            is StopProfitLossContract.Action.SelectUpType -> upType = action.type
            is StopProfitLossContract.Action.SelectDownType -> downType = action.type
            is StopProfitLossContract.Action.InputUpPrice -> mutableState.update {
                // The first input creates Data, and later inputs copy it, so the other side's
                // price is kept.
                it.copy(data = (it.data ?: StopProfitLossContract.Data()).copy(upPrice = action.price))
            }
            is StopProfitLossContract.Action.InputDownPrice -> mutableState.update {
                it.copy(data = (it.data ?: StopProfitLossContract.Data()).copy(downPrice = action.price))
            }
        }
    }

    fun updateStopOrder(
        upType: String?,
        upPrice: BigDecimal?,
        downType: String?,
        downPrice: BigDecimal?,
        cancelLoss: Boolean = false,
        cancelProfit: Boolean = false
    ) {
        // showLoadingDialog runs before the request, and each path below hides the dialog again.
        viewModelScope.launch {
            showLoadingDialog()
            SdkHelpers.toMainThreadFlow(
                futureRepository
                    .updateStopOrdersFromShortcut(
                        symbol,
                        upType,
                        upPrice,
                        downType,
                        downPrice,
                        orderId,
                        if (crossMargin) 1 else 0,
                        "AND_TDR"
                    ),
                "observeOn(...)"
            )
                .catch {
                    // On failure the dialog stays open and the error message, or an empty string
                    // if it has none, goes out as a toast.
                    hideLoadingDialog()
                    effectChannel.send(CopyTradeEffect.ToastEffect(it.message ?: ""))
                }
                .collectLatest {
                    hideLoadingDialog()
                    // cancelLoss is checked first, so it wins when both flags are true; neither
                    // cancel path finishes the dialog.
                    when {
                        // false marks a cancelled loss order and true a cancelled profit order.
                        cancelLoss -> effectChannel.send(CopyTradeEffect.CancelStopOrderEffect(false))
                        cancelProfit -> effectChannel.send(CopyTradeEffect.CancelStopOrderEffect(true))
                        else -> {
                            effectChannel.send(CopyTradeEffect.SetStopOrderSuccessEffect)
                            // A stop order set from the inputs ends the dialog.
                            effectChannel.send(StopProfitLossEffect.Finished)
                        }
                    }
                }
        }
    }

    override fun defaultUiState(): UiState {
        return UiState(null)
    }

    override fun onCleared() {
        super.onCleared()
        // Releases whatever was added to disposables when the view model is cleared.
        disposables.dispose()
    }
}
