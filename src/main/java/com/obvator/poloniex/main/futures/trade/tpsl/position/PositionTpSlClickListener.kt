/*
 * Handles taps on the all-position TP/SL screen: code 0 submits the form, and any other code
 * finishes the hosting activity. Submission reads the TP and SL widgets, then picks one of four
 * repository calls by where the page was opened from and whether the position already has TP/SL.
 * Each call follows one pattern: doOnSubscribe updates the view model's state, success is passed
 * through a dispatcher to an AllPositionTpSlCallback, errors update state, and the subscription is
 * added to viewModel.disposables. The click is reported to the analytics tracker in every case.
 */
package com.obvator.poloniex.main.futures.trade.tpsl.position

import app.action.DispatchLambda
import android.view.View
import com.velrivex.poloniex.domain.model.ModifyTriggerAttachBody
import com.velrivex.poloniex.domain.model.UpdateOrderTpslBody
import com.velrivex.poloniex.domain.model.UpdatePositionTpslBody
import com.obvator.poloniex.main.futures.trade.position.PositionEventConsumer
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAllPositionTpSlStateUpdater
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.update

class PositionTpSlClickListener(val fragment: AllPositionTpSlFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> run submit@{
                // While the loading dialog is showing, further taps are ignored.
                if (fragment.loadingDialog.value.isShowing) {
                    return@submit
                }
                // Only sections with input take part in the request
                val tpRatio = if (fragment.binding.tpWidget.hasInput()) fragment.binding.tpWidget.buildTpSlInfo() else null
                val slRatio = if (fragment.binding.slWidget.hasInput()) fragment.binding.slWidget.buildTpSlInfo() else null
                // Nothing is sent when neither the TP nor the SL section has input.
                if (tpRatio == null && slRatio == null) {
                    return@submit
                }
                val pageParam = fragment.pageParam
                // Trigger orders are checked before open orders, so a page with both flags set
                // takes this branch.
                if (pageParam != null && pageParam.isFromTriggerOrder) {
                    val viewModel = fragment.viewModel
                    // A null id falls back to "0".
                    val orderId = fragment.pageParam?.id ?: "0"
                    val callback = AllPositionTpSlCallback(fragment, 2)
                    // An id that is not a whole number, such as "abc", sends nothing and instead
                    // puts "invalid order id" into the state with loading turned off.
                    if (orderId.toLongOrNull() == null) {
                        viewModel.mutableState.update {
                            it.copy(errorMsg = "invalid order id", showLoading = false)
                        }
                    } else {
                        // The two booleans tell the request which sections to attach, and the
                        // prices and types of an absent section are null.
                        viewModel.futureRepository.modifyTriggerAttach(
                            ModifyTriggerAttachBody(
                                orderId.toLong(),
                                "futures",
                                "APP_ANDROID",
                                tpRatio != null,
                                tpRatio?.triggerPrice,
                                tpRatio?.orderPrice,
                                tpRatio?.triggerPriceType,
                                slRatio != null,
                                slRatio?.triggerPrice,
                                slRatio?.orderPrice,
                                slRatio?.triggerPriceType
                            )
                        ).doOnSubscribe(PositionEventConsumer(18, FutureAllPositionTpSlStateUpdater(viewModel, 3)))
                            .subscribe(
                                PositionEventConsumer(19, DispatchLambda(28, viewModel, callback)),
                                PositionEventConsumer(21, FutureAllPositionTpSlStateUpdater(viewModel, 4))
                            )
                            .addTo(viewModel.disposables)
                    }
                } else if (pageParam != null && pageParam.isFromOpenOrder) {
                    val viewModel = fragment.viewModel
                    val orderId = fragment.pageParam?.id ?: "0"
                    val callback = AllPositionTpSlCallback(fragment, 3)
                    // For an open order the id stays a string and only prices and price types are
                    // sent, with no position fields.
                    val param = UpdateOrderTpslBody(
                        orderId,
                        tpRatio?.triggerPrice,
                        slRatio?.triggerPrice,
                        tpRatio?.orderPrice,
                        slRatio?.orderPrice,
                        slRatio?.triggerPriceType,
                        tpRatio?.triggerPriceType
                    )
                    viewModel.futureRepository.changeSmartOrderTpsl(
                        param
                    ).doOnSubscribe(PositionEventConsumer(25, FutureAllPositionTpSlStateUpdater(viewModel, 7)))
                        .subscribe(
                            PositionEventConsumer(26, LambdaDispatcher(0, viewModel, callback)),
                            PositionEventConsumer(27, FutureAllPositionTpSlStateUpdater(viewModel, 9))
                        )
                        .addTo(viewModel.disposables)
                } else if (fragment.tpslData == null || fragment.tpslData!!.tpTrgPx.isNullOrEmpty() && fragment.tpslData!!.slTrgPx.isNullOrEmpty()) {
                    // The position has no TP/SL yet, so a new one is placed
                    val viewModel = fragment.viewModel
                    val pageParam3 = fragment.pageParam
                    // Without a page parameter the position counts as a buy. The TP/SL side is the
                    // opposite of the position: a buy position sends "SELL", a sell position
                    // "BUY".
                    val isBuy = pageParam3?.isBuy ?: true
                    val callback = AllPositionTpSlCallback(fragment, 0)
                    // Trial accounts send the "TRIAL" source instead of "APP_ANDROID". Empty price
                    // strings are turned into null here, while the update branch below passes them
                    // as they are.
                    viewModel.futureRepository.futurePlaceTpSlOrderOnPosition(
                        viewModel.positionId,
                        if (viewModel.trialAccount) "TRIAL" else "APP_ANDROID",
                        if (!isBuy) "BUY" else "SELL",
                        null,
                        viewModel.positionSide,
                        viewModel.marginMode,
                        slRatio != null,
                        tpRatio != null,
                        slRatio?.triggerPrice?.takeIf { it.isNotEmpty() },
                        slRatio?.orderPrice?.takeIf { it.isNotEmpty() },
                        slRatio?.triggerPriceType,
                        tpRatio?.triggerPrice?.takeIf { it.isNotEmpty() },
                        tpRatio?.orderPrice?.takeIf { it.isNotEmpty() },
                        tpRatio?.triggerPriceType,
                        "futures",
                        3
                    ).doOnSubscribe(PositionEventConsumer(22, FutureAllPositionTpSlStateUpdater(viewModel, 5)))
                        .subscribe(
                            PositionEventConsumer(23, DispatchLambda(29, viewModel, callback)),
                            PositionEventConsumer(24, FutureAllPositionTpSlStateUpdater(viewModel, 6))
                        )
                        .addTo(viewModel.disposables)
                } else {
                    val viewModel = fragment.viewModel
                    val pageParam4 = fragment.pageParam
                    // The id is parsed with toLong for the request body, so it has to be numeric
                    // here; a missing id becomes 0.
                    val orderId = pageParam4?.id ?: "0"
                    val isBuy = pageParam4?.isBuy ?: true
                    // Each route passes its own callback code: 2 for trigger orders, 3 for open
                    // orders, 0 for new placement and 4 here.
                    val callback = AllPositionTpSlCallback(fragment, 4)
                    viewModel.futureRepository.changePositionTpsl(
                        UpdatePositionTpslBody(
                            orderId.toLong(),
                            viewModel.positionId,
                            if (viewModel.trialAccount) "TRIAL" else "APP_ANDROID",
                            if (!isBuy) "BUY" else "SELL",
                            null,
                            viewModel.positionSide,
                            viewModel.marginMode,
                            slRatio != null,
                            tpRatio != null,
                            slRatio?.triggerPrice,
                            slRatio?.orderPrice,
                            slRatio?.triggerPriceType,
                            tpRatio?.triggerPrice,
                            tpRatio?.orderPrice,
                            tpRatio?.triggerPriceType,
                            "futures",
                            3
                        )
                    ).doOnSubscribe(PositionEventConsumer(15, FutureAllPositionTpSlStateUpdater(viewModel, 1)))
                        .subscribe(
                            PositionEventConsumer(16, DispatchLambda(27, viewModel, callback)),
                            PositionEventConsumer(17, FutureAllPositionTpSlStateUpdater(viewModel, 2))
                        )
                        .addTo(viewModel.disposables)
                }
            }
            else -> fragment.activity?.finish()
        }
        // The submit label makes its early returns leave only the run block, so this tracking call
        // still runs after them and after the finish branch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
