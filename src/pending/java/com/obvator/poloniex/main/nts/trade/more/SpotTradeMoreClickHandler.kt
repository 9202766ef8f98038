package com.obvator.poloniex.main.nts.trade.more

import android.os.Bundle
import com.bluelinelabs.conductor.RouterTransaction
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.common.bean.CommonMoreItem
import com.obvator.poloniex.databinding.ControllerC2cMoreDialogBinding
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.transfer2.createFuturesTransferController
import com.obvator.poloniex.main.ticketreminder.TicketReminderAnalysisHelp
import com.obvator.poloniex.utils.FaqUtils
import com.belbetor.common.FragmentType
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

// Mode 0 shows an error toast, mode 1 handles the price reminder check result, any other mode handles menu item clicks.
class SpotTradeMoreClickHandler(
    val owner: SpotTradeMoreDialogController,
    val isSpotPreferenceMode: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (isSpotPreferenceMode) {
            0 -> {
                // An empty message falls back to the no-network text; the reminder request below
                // turns an error without a message into an empty string.
                val msg = it as String
                val viewBinding: ControllerC2cMoreDialogBinding = owner.binding
                PoloToast.show(
                    viewBinding.root.getContext(),
                    if (msg.isEmpty())
                        viewBinding.root.getContext().getString(R.string.no_network)
                    else
                        msg,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val item = it as Pair<Boolean, String>

                // If first is true, a reminder already exists and its info screen opens; otherwise
                // the event is tracked and the creation screen opens with source "Trade".
                if (item.first) {
                    val param = Bundle()
                    param.putString("symbol", item.second)
                    param.putBoolean("is_spot", true)
                    val router = owner.router
                    if (router != null) {
                        val controller = RouterTransaction.with(
                            CommonController(
                                FragmentType.SYMBOL_REMINDER_INFO,
                                param
                            )
                        )
                        router.pushController(controller)
                    }
                } else {
                    DataAnalysis.trackEvent(
                        "appView_creatTicker",
                        TicketReminderAnalysisHelp.buildBaseParams("Trade", "Spot", item.second)
                    )
                    val param = Bundle()
                    param.putString("symbol", item.second)
                    param.putString("source", "Trade")
                    val router = owner.router
                    if (router != null) {
                        val controller = RouterTransaction.with(
                            CommonController(
                                FragmentType.SPOT_REMINDER_TICKER,
                                param
                            )
                        )
                        router.pushController(controller)
                    }
                }
                // The dialog is closed only here, after the reminder check returns, not when item
                // 9 is tapped.
                owner.router.popController(owner)
            }

            else -> {
                val action = it as CommonMoreItem

                // Every handled type closes the dialog straight away except 9, which keeps it open
                // until mode 1 receives the reminder state.
                when (action.type) {
                    0 -> {
                        // Deposit, transfer and preference entries need isTradeMore; without it
                        // the sign-in sheet is shown and the dialog still closes.
                        if (owner.viewModel.isTradeMore) {
                            val router = owner.router
                            if (router != null) {
                                val controller = RouterTransaction.with(
                                    CommonController(
                                        FragmentType.DEPOSIT_COIN_LIST,
                                        null
                                    )
                                )
                                router.pushController(controller)
                            }
                        } else {
                            owner.signInBottomSheet.show()
                        }
                        owner.router.popController(owner)
                    }

                    1 -> {
                        if (owner.viewModel.isTradeMore) {
                            val router = owner.router
                            if (router != null) {
                                val controller =
                                    RouterTransaction.with(createFuturesTransferController(3))
                                router.pushController(controller)
                            }
                        } else {
                            owner.signInBottomSheet.show()
                        }
                        owner.router.popController(owner)
                    }

                    2 -> {
                        // Fee and insurance-fund pages are built from the current server's web
                        // URL, so they follow whichever server is selected at tap time.
                        owner.navigateToTrade(owner.serverManager.getServer().getWebUrl() + "/app/fee")
                        owner.router.popController(owner)
                    }

                    3 -> {
                        if (owner.viewModel.isTradeMore) {
                            val router = owner.router
                            if (router != null) {
                                val controller = RouterTransaction.with(
                                    CommonController(FragmentType.SPOT_PREFERENCE)
                                )
                                router.pushController(controller)
                            }
                        } else {
                            owner.signInBottomSheet.show()
                        }
                        owner.router.popController(owner)
                    }

                    4 -> {
                        owner.navigateToTrade(
                            owner.serverManager.getServer().getWebUrl() + "/margin/insurance-fund"
                        )
                        owner.router.popController(owner)
                    }

                    5 -> {
                        owner.navigateToTrade(FaqUtils.getArticleUrl("10050994344855"))
                        owner.router.popController(owner)
                    }

                    6 -> {
                        owner.navigateToTrade(FaqUtils.getArticleUrl("10051031253783"))
                        owner.router.popController(owner)
                    }

                    7 -> {
                        // Either trade state callback may be unset; then the tap only closes the
                        // dialog.
                        owner.secondTradeState?.invoke()
                        owner.router.popController(owner)
                    }

                    8 -> {
                        owner.firstTradeState?.invoke()
                        owner.router.popController(owner)
                    }

                    9 -> {
                        // Without isTradeMore the sign-in sheet is shown and the dialog stays
                        // open, because nothing reaches mode 1.
                        if (owner.viewModel.isTradeMore) {
                            val model = owner.viewModel
                            // The symbol is captured before the request, so the result is paired
                            // with the symbol that was asked about even if it changes meanwhile.
                            val symbol = owner.symbol
                            // Asks whether a spot price reminder exists for the symbol; mode 1 above handles the result.
                            model.tradeRepository.getReminderState(1, symbol)
                                .doOnSubscribe { model.loading.postValue(true) }
                                .doFinally { model.loading.postValue(false) }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    { exists -> model.reminderState.value = Pair(exists, symbol) },
                                    { error -> model.errorMessage.value = error.message.orEmpty() }
                                )
                                .addTo(model.disposables)
                        } else {
                            owner.signInBottomSheet.show()
                        }
                    }
                }
            }
        }
    }
}
