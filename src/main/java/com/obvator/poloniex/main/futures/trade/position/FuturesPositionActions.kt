/*
 * Runs one futures-position screen action on the controller, picked by the number given at
 * construction. Most numbers show a dialog, open a page or start a repository call whose result
 * goes back through the view model's loading dialog, errorEvent and disposables. Number 2 builds
 * the position adapter, wiring its callbacks to new instances of this class and of sibling handler
 * classes with fixed numbers. Those callbacks can later run this class again with other numbers.
 */
package com.obvator.poloniex.main.futures.trade.position

import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.dialog.FuturesPnlTipDialog
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.futures.trade.position.adapter.FuturePositionAdapter
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.nts.transfer2.createTransferController
import com.obvator.poloniex.main.nts.wallet2.overview.BuyCoinDialog
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

/**
 * Actions of the futures position screen, selected by [action].
 */
class FuturesPositionActions(
        private val controller: FuturesPositionController,
        private val action: Int
) : () -> Any {

    override fun invoke(): Any {
        with(controller) {
            when (action) {
                0 -> return viewModelFactory
                1 -> {
                    // The confirm lambda re-enters this class with 11, which falls to the else
                    // branch and closes positions. The dialog is stored on the controller and its
                    // summary filled from the adapter's current items before it is shown.
                    OneKeyClosePositionDialog(binding.root.context) { FuturesPositionActions(this, 11)() }.also {
                        oneKeyCloseDialog = it
                        it.refreshSummary(positionAdapter.items)
                    }
                    oneKeyCloseDialog?.show()
                }
                2 -> {
                    // Falls back to true when the preference was never written, so mark price is
                    // shown by default.
                    val showMarkPrice = sharedPreferences.getBoolean("is_futures_position_mark_price", true)
                    // Arguments are positional: the first is action 1 (one-key close dialog) and
                    // the third action 8 (open contract), so swapping two of them changes which
                    // control triggers which behaviour.
                    return FuturePositionAdapter(
                            showMarkPrice,
                            FuturesPositionActions(this, 1),
                            FuturesPositionCallback(this, 9),
                            FuturesPositionActions(this, 8),
                            FuturesPositionCallback(this, 10),
                            PositionActionHandler(this, 0),
                            PositionActionHandler(this, 1),
                            PositionActionHandler(this, 3),
                            PositionTpSlLevelHandler(this, 0),
                            PositionActionHandler(this, 4),
                            PositionActionHandler(this, 5),
                            FuturesPositionActions(this, 3),
                            FuturesPositionActions(this, 4),
                            FuturesPositionActions(this, 5),
                            FuturesPositionActions(this, 6),
                            FuturesPositionActions(this, 7)
                    )
                }
                3 -> {
                    val context = binding.root.context
                    val showMarkPrice = sharedPreferences.getBoolean("is_futures_position_mark_price", true)
                    // Uses the same preference key and default as the adapter, so the tip dialog
                    // is told the same mark-price setting as the list.
                    FuturesPnlTipDialog(context, showMarkPrice, FuturesPositionCallback(this, 11)).dialog.show()
                }
                4 -> {
                    SimpleTextDialog(
                            binding.root.context,
                            binding.root.context.getString(R.string.liq_price_unit),
                            binding.root.context.getString(R.string.futures_liquidation_price_tip)
                    ).showDialog()
                }
                5 -> {
                    SimpleTextDialog(
                            binding.root.context,
                            binding.root.context.getString(R.string.part_position),
                            binding.root.context.getString(R.string.futures_part_tpsl_tip)
                    ).showDialog()
                }
                6 -> {
                    // The analytics event is sent before the add-funds dialog opens.
                    DataAnalysis.trackEvent("app_TradingPage_addfunds_click", mapOf(
                            "product" to "futures",
                            "tabType" to "positions"
                    ))
                    BuyCoinDialog(binding.root.context, navigationManager, customerManager).show()
                }
                7 -> {
                    // Without futures access, or outside smart order mode, futures are opened
                    // first and positions reload in its callback; otherwise they reload at once.
                    if (!viewModel.hasFutureAccess || !viewModel.isSmartOrderMode) {
                        viewModel.makeFuturesOpen {
                            viewModel.loadPositionsAndBalance()
                        }
                    } else {
                        viewModel.loadPositionsAndBalance()
                    }
                }
                8 -> {
                    viewModel.run {
                        // doOnSubscribe shows the loading dialog before the request and doFinally
                        // hides it after success, error or disposal. Success reloads positions and
                        // balance, and an error with no message posts an empty string.
                        futureRepository.openContract()
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnSubscribe {
                                    showLoadingDialog()
                                }.doFinally {
                                    hideLoadingDialog()
                                }.subscribe({
                                    loadPositionsAndBalance()
                                }, {
                                    errorEvent.value = it.message ?: ""
                                }).addTo(disposables)
                    }
                }
                9 -> {
                    // The path is appended to the current server's frontend base, so switching
                    // servers changes the page opened.
                    val url = "${serverManager.getServer().getFrontendUrl()}/futures/contract/position-level"
                    url.openUri(navigationManager)
                }
                10 -> {
                    // Pushed onto the grandparent controller's router; if either parent or that
                    // router is null, the click does nothing.
                    parentController?.parentController?.router?.let { parentRouter ->
                        val transaction = RouterTransaction.with(CommonController.createTransferController(to = "futures"))
                        transaction.pushChangeHandler(FadeChangeHandler())
                        transaction.popChangeHandler(FadeChangeHandler())
                        parentRouter.pushController(transaction)
                    }
                }
                else -> {
                    // Reached by 11 from the one-key dialog and by any unlisted number. With
                    // filterBySymbol set, only currentSymbol is sent, otherwise symbol is null.
                    viewModel.run {
                        futureRepository.futureCloseAllPosition(
                                symbol = if (filterBySymbol) currentSymbol else null
                        ).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                            showLoadingDialog()
                        }.subscribe({
                            // Unlike action 8 there is no doFinally, so each callback hides the
                            // loading dialog itself, and success triggers no reload here.
                            hideLoadingDialog()
                        }, {
                            hideLoadingDialog()
                            errorEvent.value = it.message ?: ""
                        }).addTo(disposables)
                    }
                }
            }
        }
        // Only actions 0 and 2 return a value; every other branch ends here with Unit.
        return Unit
    }
}
