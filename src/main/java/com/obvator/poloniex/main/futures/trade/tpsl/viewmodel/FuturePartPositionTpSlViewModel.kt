/*
 * Holds the state for placing, editing and cancelling take-profit and stop-loss orders on part of
 * one futures position. The page sets the public fields (margin mode, position id, side, trial
 * flag) first, because each request reads them only when it is called. On construction it logs
 * contract info and balances, and puts the maker fee rate into the state. loadTpSlOrders fills
 * UiState.orders; placePositionTpsl creates or edits an order and then reloads that list;
 * cancelSmartOrders cancels a batch. Each request sets showLoading and reports errorMsg through
 * the same UiState, and every subscription goes into one CompositeDisposable that clear() empties.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.viewmodel

import android.app.Application
import android.content.SharedPreferences
import com.velrivex.poloniex.domain.future.datasource.FutureRepository
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderDetailBean
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.velrivex.poloniex.domain.model.smartOrder.SmartOrderRequestBody
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.velrivex.poloniex.domain.websocket.FutureWebSocketRepository
import com.obvator.poloniex.extensions.getFutureAmountFlag
import com.obvator.poloniex.main.futures.trade.TradeResultHandler
import com.belbetor.common.BaseViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.update
import timber.log.Timber
import javax.inject.Inject

class FuturePartPositionTpSlViewModel @Inject constructor(
    application: Application,
    private val futureRepository: FutureRepository,
    private val futureWsRepository: FutureWebSocketRepository,
    sharedPreferences: SharedPreferences
) : BaseViewModel<FuturePartPositionTpSlViewModel.UiState>(application) {

    /**
     * Collects every subscription started here so clear() can dispose them together;
     * CompositeDisposable.clear() keeps the container usable, so later requests still work.
     */
    private val disposables = CompositeDisposable()

    /**
     * Read as mgnMode when each request is built, so it must hold the position's mode before
     * loadTpSlOrders or placePositionTpsl is called.
     */
    var marginMode = "CROSS"

    // 是否是仿真账户
    var isTrial: Boolean = false

    var selectedSymbol = ""

    var positionId = ""

    /**
     * Sent unchanged as posSide with every load, place and edit request.
     */
    var positionSide = "BOTH"

    // Direction of the position; the TP/SL orders close it, so they take the other side.
    var isLong = true

    // The lot quantity typed on the page; an empty text means none.
    var amount = ""

    fun updateQuantity(text: String) {
        amount = text
    }

    /**
     * Read once at construction, so a later change to the stored flag is not seen by this
     * instance.
     */
    val positionMode: Int = sharedPreferences.getFutureAmountFlag()

    val pendingOrders = mutableMapOf<String, KuMexInfo>()

    /**
     * Starts three independent streams at construction. A failure in one is logged or passed to
     * TradeResultHandler and does not stop the others.
     */
    init {
        futureRepository.getKuMexInfos(true)
            .toFlowable(BackpressureStrategy.LATEST)
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({
                // The info stream is kept with LATEST backpressure and distinctUntilChanged, so a
                // slow main thread sees only the newest list, and an identical repeat is not
                // logged again.
                Timber.i("部分止盈止损 maintainRatio:$it")
            }, { Timber.e(it) })
            .addTo(disposables)

        futureRepository.getUserFeeRate()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only the maker rate is kept; it stays null in the state until this request
                // returns.
                mutableState.update { state -> state.copy(makerFeeRate = it.makerFeeRate) }
            }, { TradeResultHandler(0)(it) })
            .addTo(disposables)

        futureWsRepository.observeBalances()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.i("部分止盈止损 spot balances:$it")
            }, { TradeResultHandler(0)(it) })
            .addTo(disposables)
    }

    fun loadTpSlOrders() {
        // Source is TRIAL for a trial account and APP_ANDROID otherwise. Type 2 is the same value
        // placePositionTpsl sends, so this list reads the same kind of order that is placed here.
        futureRepository.getTpSlOrdersOnPosition(
            symbol = positionId,
            source = if (isTrial) "TRIAL" else "APP_ANDROID",
            posSide = positionSide,
            mgnMode = marginMode,
            bizType = "futures",
            type = 2
        ).subscribe({
            Timber.i("部分止盈止损 tp sl:${it}")
            // Replaces the whole list, so the reload after placing shows the current order set.
            mutableState.update { state ->
                state.copy(orders = it)
            }
        }, {
            // A failure keeps the previous orders and only sets errorMsg.
            mutableState.update { state ->
                state.copy(errorMsg = it.message)
            }
        }).addTo(disposables)
    }

    // smartOrderIds 批量取消
    fun cancelSmartOrders(smartOrderBeans: List<SmartOrderDetailBean>) {
        // Each bean becomes one cancel entry made from its algo order id and symbol. An empty
        // input becomes an empty batch that is still passed on.
        val params = smartOrderBeans.map {
            SmartOrderRequestBody(algoOrderId = it.algoOrderId, symbol = it.symbol)
        }
        futureRepository.futureBatchCancelSmartOrder("futures", params)
            .doOnSubscribe {
                // Loading is raised on subscription, before the request goes out, and both
                // outcomes lower it again.
                mutableState.update { state ->
                    state.copy(showLoading = true)
                }
            }.subscribe({
                // placeOrderSuccess also signals a successful cancel. Unlike placing, this path
                // does not reload the order list.
                mutableState.update { state ->
                    state.copy(
                        showLoading = false,
                        placeOrderSuccess = true
                    )
                }
                Timber.i("batch cancel smart order success")
            }, {
                mutableState.update { state ->
                    state.copy(
                        showLoading = false,
                        errorMsg = it.message
                    )
                }
            }).addTo(disposables)
    }

    fun setTakeProfitErrorMsg(msg: String) {
        mutableState.update { state -> state.copy(takeProfitErrorMsg = msg) }
    }

    fun setStopLossErrorMsg(msg: String) {
        mutableState.update { state -> state.copy(stopLossErrorMsg = msg) }
    }

    /**
     * Places the TP/SL for the typed amount of the position, or changes the order [algoOrderId]
     * when one is being edited. An empty price leaves that side unset; the orders fill at market
     * with the default trigger price type.
     */
    fun placePositionTpsl(
        algoOrderId: String?,
        amountInput: String,
        takeProfitPriceText: String,
        stopLossPriceText: String
    ) {
        // A side counts as set only when its text is non-empty, so a space alone still counts, and
        // its trigger price is sent only when it is set.
        val hasTp = takeProfitPriceText.isNotEmpty()
        val hasSl = stopLossPriceText.isNotEmpty()
        val source = if (isTrial) "TRIAL" else "APP_ANDROID"
        // The orders close the position, so they trade against it: a long closes with SELL and a
        // short with BUY.
        val side = if (isLong) "SELL" else "BUY"
        // A null or empty id means a new order; any other id edits that order. Both branches send
        // the same fields and are mapped to Unit, so one subscriber handles either.
        val request = if (algoOrderId.isNullOrEmpty()) {
            futureRepository.futurePlaceTpSlOrderOnPosition(
                symbol = positionId,
                source = source,
                side = side,
                size = amountInput,
                posSide = positionSide,
                mgnMode = marginMode,
                hasSl = hasSl,
                hasTp = hasTp,
                slTrgPx = stopLossPriceText.takeIf { hasSl },
                tpTrgPx = takeProfitPriceText.takeIf { hasTp },
                bizType = "futures",
                type = 2
            ).map { Unit }
        } else {
            // The id is parsed with toLong here, so a non-numeric id throws before loading is
            // shown or any request is sent.
            futureRepository.changePositionTpsl(
                UpdatePositionTpslBody(
                    algoOrderId = algoOrderId.toLong(),
                    symbol = positionId,
                    source = source,
                    side = side,
                    size = amountInput,
                    posSide = positionSide,
                    mgnMode = marginMode,
                    hasSl = hasSl,
                    hasTp = hasTp,
                    slTrgPx = stopLossPriceText.takeIf { hasSl },
                    tpTrgPx = takeProfitPriceText.takeIf { hasTp },
                    bizType = "futures",
                    type = 2
                )
            ).map { Unit }
        }
        request.doOnSubscribe {
            mutableState.update { state -> state.copy(showLoading = true) }
        }.subscribe({
            mutableState.update { state -> state.copy(showLoading = false, placeOrderSuccess = true) }
            // The reload reads positionId and positionSide again, so it lists the orders for
            // whatever values those fields hold when the request succeeds.
            loadTpSlOrders()
        }, {
            mutableState.update { state -> state.copy(showLoading = false, errorMsg = it.message) }
        }).addTo(disposables)
    }

    override fun defaultUiState(): UiState {
        return UiState()
    }

    /**
     * Disposes all running requests and streams, including the ones started in the constructor, so
     * fee rate updates stop after this.
     */
    fun clear() {
        disposables.clear()
    }

    /**
     * Nullable flags separate not yet reported (null) from an explicit false.
     */
    data class UiState(
        val orders: List<SmartOrderDetailBean>? = null,
        val errorMsg: String? = null,
        val showLoading: Boolean? = null,
        val placeOrderSuccess: Boolean? = null,
        val makerFeeRate: String? = null,
        // The order shown in the edit form, and the one whose trigger price types the form takes.
        val currentSmartOrderBean: SmartOrderDetailBean? = null,
        val editSmartBean: SmartOrderDetailBean? = null,
        val takeProfitErrorMsg: String? = null,
        val stopLossErrorMsg: String? = null
    )
}
