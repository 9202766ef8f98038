/*
 * Runs one of many trade-screen actions against the shared TradeNtsController, picked by the
 * integer given at construction, so one function type can act as click listener, dialog callback
 * or supplier. Each invoke reads controller fields, view bindings and view-model values at call
 * time, not at construction. Most branches return Unit; action 2 returns the tip dialog's show()
 * result, 7 returns the view-model factory and 14 returns a Boolean. Several actions build further
 * TradeNtsCallback2 or TradeNtsCallback3 instances with other ids and pass them to dialogs,
 * chaining 2 to 16, 10 to 21 and 22, and 14 to 19. Any unmatched id, negatives included, falls to
 * the USDT deposit branch.
 */
package com.obvator.poloniex.main.nts.trade

import android.view.View
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.main.futures.trade.openUri
import com.velrivex.poloniex.domain.model.RouterScreen
import com.obvator.poloniex.main.nts.markets.ResultHandler
import com.obvator.poloniex.main.nts.trade.dialog.ChooseAssetFromDialog
import com.obvator.poloniex.main.nts.trade.dialog.MarginAvailableTipDialog
import com.obvator.poloniex.main.nts.trade.dialog.OpenCrossMarginDialog
import com.obvator.poloniex.main.nts.trade.more.SpotTradeMoreDialogController
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeErrorAndUiHandler
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeEventConsumer
import com.obvator.poloniex.main.nts.trade.viewmodel.TradeViewModelHandler
import com.obvator.poloniex.main.nts.wallet2.overview.BuyCoinDialog
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.utils.FaqUtils
import com.belbetor.common.analytics.DataAnalysis
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo

// Shared callback for TradeNtsController; the action id selects what runs.
class TradeNtsCallback2(private val controller: TradeNtsController, private val action: Int) : () -> Any?{
    /**
     * Product label sent to analytics by actions 11, 12 and 15 whenever notifyEvent's value is not
     * true, meaning false or null; otherwise "margin" is sent.
     */
    private val spotProduct: String = "spot"
    override fun invoke(): Any? {
        when(action) {
            0 -> {
                // The !! throws NullPointerException if errorEvent holds no value, so action 0
                // must only run after that value is set.
                controller.tradeOrderController.updateSymbol(controller.viewModel.errorEvent.value!!)
                return Unit
            }

            1 -> {
                // Same non-null requirement as action 0, but the value goes to the assets
                // controller instead of the order controller.
                controller.tradeAssetsController.setSymbol(controller.viewModel.errorEvent.value!!)
                return Unit
            }

            2 -> {
                // The dialog gets action 16 as its callback, which opens the fee page.
                return MarginAvailableTipDialog(controller.binding.root.context, TradeNtsCallback2(controller, 16)).show()
            }

            3 -> {
                // The buy-coin dialog opens only while isLoggedIn is true; otherwise the
                // user is sent to the native login.
                if (controller.isLoggedIn) {
                    BuyCoinDialog(controller.binding.root.context, controller.navigationManager, controller.customerManager, "futures", "spot").show()
                } else {
                    launchLogin(LoginLauncher.Native(controller.activity))
                }
                return Unit
            }

            4 -> {
                // "side" is "buy" when shouldReload is true and "sell" otherwise. The click event
                // is logged before the dialog is built and the show event after show().
                DataAnalysis.trackEvent(
                    "app_spotTradingPage_chooseFundingSource_currentEarn_click", mapOf(
                        "pair" to controller.viewModel.currencyPair,
                        "side" to if (controller.viewModel.shouldReload) "buy" else "sell"
                    )
                )
                // The result callback is TradeNtsCallback3 with id 11, and the controller keeps a
                // reference to the open dialog in chooseAssetDialog.
                val dialog = ChooseAssetFromDialog(controller.binding.root.context, controller.isPriceLoaded, controller.isAmountLoaded, controller.viewModel.shouldReload, controller.binding.assetSelector.baseCurrencyAsset, controller.binding.assetSelector.quoteCurrencyAsset, TradeNtsCallback3(controller, 11))
                controller.chooseAssetDialog = dialog
                dialog.show()
                DataAnalysis.trackSimpleEvent("app_spotTradingPage_chooseFundingSource_show")
                return Unit
            }

            5 -> {
                // Both dialogs use asset_details_available as title. Only an unchecked borrow
                // switch together with navigationEvent exactly true gives the
                // spot_asset_available_explain body; a checked switch or a false or null
                // navigationEvent gives available_hint.
                if (!controller.binding.borrowSwitch.currentChecked && controller.viewModel.navigationEvent.value == true) {
                    val string = com.jallelor.sdk.SdkHelpers.getString(controller.binding.root, com.obvator.poloniex.R.string.asset_details_available, "getString(...)")
                    SimpleTextDialog(controller.binding.root.context, string, com.jallelor.sdk.SdkHelpers.getString(controller.binding.root, com.obvator.poloniex.R.string.spot_asset_available_explain, "getString(...)")).showDialog()
                } else {
                    SimpleTextDialog(controller.binding.root.context, com.jallelor.sdk.SdkHelpers.getString(controller.binding.root, com.obvator.poloniex.R.string.asset_details_available, "getString(...)"), com.jallelor.sdk.SdkHelpers.getString(controller.binding.root, com.obvator.poloniex.R.string.available_hint, "getString(...)")).showDialog()
                }
                return Unit
            }

            6 -> {
                controller.updateBorrowedState()
                return Unit
            }

            7 -> {
                // Returns the factory object itself, so callers use this action as a supplier.
                return controller.viewModelFactory
            }

            8 -> {
                controller.precisionTypeBottomSheet.show()
                return Unit
            }

            9 -> {
                controller.orderBookTypeBottomSheet.show()
                return Unit
            }

            10 -> {
                val isVisible = controller.isPageVisible
                // flag and the check below read the same visibility: when the countdown container
                // is GONE the more dialog gets flag true plus the action 21 callback, otherwise it
                // gets neither.
                val flag: Boolean = controller.binding.clPostOnlyCountDownContainer.visibility == View.GONE
                val spotTradeMoreDialogController = SpotTradeMoreDialogController(isVisible, flag, controller.viewModel.currencyPair)
                if (controller.binding.clPostOnlyCountDownContainer.visibility == View.GONE) {
                    spotTradeMoreDialogController.secondTradeState = TradeNtsCallback2(controller, 21)
                }
                // The first callback is always action 22, which adds or removes the pair as a
                // favorite.
                spotTradeMoreDialogController.firstTradeState = TradeNtsCallback2(controller, 22)
                // If parentController or its router is null, nothing is pushed.
                // FadeChangeHandler(false) keeps the view underneath on push; the pop uses a
                // default fade.
                controller.parentController?.router?.let { router ->
                    val transaction = RouterTransaction.with(spotTradeMoreDialogController)
                    transaction.pushChangeHandler(FadeChangeHandler(false))
                    transaction.popChangeHandler(FadeChangeHandler())
                    router.pushController(transaction)
                }
                return Unit
            }

            11 -> {
                // Actions 11 and 12 differ only in the event name and then show the same warning;
                // "tag" is null when symbolInfo has no value.
                DataAnalysis.trackEvent(
                    "app_spotTradingPage_notification_more_click", mapOf(
                        "product" to if (controller.viewModel.notifyEvent.value == true) "margin" else spotProduct,
                        "pair" to controller.viewModel.errorEvent.value,
                        "tag" to controller.viewModel.symbolInfo.value?.symbolTags
                    )
                )
                controller.showStTagWarning()
                return Unit
            }

            12 -> {
                DataAnalysis.trackEvent(
                    "app_spotTradingPage_tag_click", mapOf(
                        "product" to if (controller.viewModel.notifyEvent.value == true) "margin" else spotProduct,
                        "pair" to controller.viewModel.errorEvent.value,
                        "tag" to controller.viewModel.symbolInfo.value?.symbolTags
                    )
                )
                controller.showStTagWarning()
                return Unit
            }

            13 -> {
                // Action 18 makes the same call, also with no analytics.
                controller.showInnoTagWarning()
                return Unit
            }

            14 -> {
                // Stays true on every path except one: borrowing enabled, isLoggedIn true
                // and dialogEvent already true.
                var result = true
                controller.mainHandler.also {
                    if (controller.binding.borrowSwitch.currentEnable) {
                        if (controller.isLoggedIn) {
                            if (controller.viewModel.dialogEvent.value != true) {
                                // Borrowing enabled, logged in and dialogEvent not true: the
                                // dialog gets action 19 as a lambda, which sends the
                                // enable-cross-margin request when called; result stays true.
                                OpenCrossMarginDialog(controller.binding.root.context, TradeNtsCallback3(controller, 14), { TradeNtsCallback2(controller, 19)() }).show()
                            } else {
                                result = false
                            }
                        } else {
                            // A logged-out user is sent to login and result stays true.
                            launchLogin(LoginLauncher.Native(controller.activity))
                        }
                    } else {
                        controller.binding.borrowHint.visibility = View.VISIBLE
                        // The hint names the quote currency when shouldReload is true and the base
                        // currency otherwise.
                        controller.binding.borrowHint.text = controller.binding.root.context.getString(com.obvator.poloniex.R.string.not_support_borrow_unit, if (controller.viewModel.shouldReload) controller.viewModel.quoteCurrency else controller.viewModel.baseCurrency)
                        // Removing any pending initRunnable first restarts a single 2000 ms delay
                        // instead of queuing several; taps at 0 ms and 1500 ms run it once, near
                        // 3500 ms.
                        it.removeCallbacks(controller.initRunnable)
                        it.postDelayed(controller.initRunnable, 2000)
                    }
                }
                return result
            }

            15 -> {
                DataAnalysis.trackEvent(
                    "app_spotTradingPage_notification_click", mapOf(
                        "product" to if (controller.viewModel.notifyEvent.value == true) "margin" else spotProduct,
                        "pair" to controller.viewModel.errorEvent.value,
                        "tag" to controller.viewModel.symbolInfo.value?.symbolTags
                    )
                )
                // Analytics is logged before hiding; action 23 hides the same container without
                // tracking.
                controller.binding.clTagWarnContainer.visibility = View.GONE
                return Unit
            }

            16 -> {
                // Same URL as action 20; frontendUrl builds it from serverManager on each call.
                com.jallelor.sdk.SdkHelpers.frontendUrl(controller.serverManager, "/app/fee").openUri(controller.navigationManager)
                return Unit
            }

            17 -> {
                // Opens a fixed FAQ article through the navigation manager.
                FaqUtils.getArticleUrl("10051026920215").openUri(controller.navigationManager)
                return Unit
            }

            18 -> {
                controller.showInnoTagWarning()
                return Unit
            }

            19 -> {
                val model = controller.viewModel
                // Results are handled on the main thread, and the subscription is added to
                // disposables so it is disposed with the view model.
                model.crossMarginManager.crossMarginRepository.enableCrossMargin()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(TradeEventConsumer(4, TradeViewModelHandler(model, 6)), TradeEventConsumer(6, TradeViewModelHandler(model, 7)))
                    .addTo(model.disposables)
                return Unit
            }

            20 -> {
                com.jallelor.sdk.SdkHelpers.frontendUrl(controller.serverManager, "/app/fee").openUri(controller.navigationManager)
                return Unit
            }

            21 -> {
                // apply writes to disk in the background, but the in-memory preferences hold false
                // at once, so any read after this line sees false.
                controller.sharePreference.edit().putBoolean("guide_cross_margin_show", false).apply()
                controller.showCrossMarginGuide()
                return Unit
            }

            22 -> {
                val model = controller.viewModel
                // isPageVisible true removes the pair from favorites and false adds it; action 10
                // gives the more dialog the same flag. Each subscription joins disposables, and
                // the second consumer receives errors.
                if (controller.isPageVisible) {
                    model.disposables.add(
                        model.newTradeSystemRepository.removeFavorite(model.currencyPair)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TradeEventConsumer(0, TradeViewModelHandler(model, 3)), TradeEventConsumer(1, ResultHandler(28)))
                    )
                } else {
                    model.disposables.add(
                        model.newTradeSystemRepository.addFavorite(model.currencyPair)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(TradeEventConsumer(7, TradeViewModelHandler(model, 8)), TradeEventConsumer(8, TradeErrorAndUiHandler(0)))
                    )
                }
                return Unit
            }

            23 -> {
                controller.binding.clTagWarnContainer.visibility = View.GONE
                return Unit
            }

            else -> {
                val templates = controller.viewModel.bookRefreshEvent.value
                if (templates != null) {
                    // Only the first entry whose currency equals "USDT" exactly is used. A null
                    // list or no match emits nothing; entries BTC then USDT emit Deposit("USDT").
                    val usdtCurrency = templates.firstOrNull { it.currency == "USDT" }
                    if (usdtCurrency != null) {
                        controller.navigationManager.emitRouterScreen(RouterScreen.Deposit(usdtCurrency.currency))
                    }
                }
                return Unit
            }
        }
    }
}
