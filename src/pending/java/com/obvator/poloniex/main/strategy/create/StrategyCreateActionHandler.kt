/*
 * Runs one UI action of the futures grid creation screen each time it is invoked, chosen by the
 * action code fixed at construction. Most branches read the current
 * StrategyCreateViewModel.UiState from the fragment. They then open a sheet, tips dialog or popup,
 * navigate, or call the view model with callback objects built around the same fragment. The
 * handler also builds new instances of itself as follow-ups: code 12 runs after the agreement is
 * signed, and code 11 is given to the leverage sheet. It holds only the fragment and the code, so
 * one instance can be reused for repeated clicks.
 */
package com.obvator.poloniex.main.strategy.create

import android.net.Uri
import androidx.core.view.isVisible
import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentCreateFuturesGridBinding
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.LambdaDispatcher
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.signin.LoginLauncher
import com.obvator.poloniex.main.signin.launchLogin
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaPopupWindow
import com.obvator.poloniex.main.weldania.widget.WeldaNiaPopWindowBean
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustLeverageSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyGridTriggerSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyTpslPriceSheet
import com.obvator.poloniex.main.strategy.futures.FuturesGridFragment
import com.obvator.poloniex.main.strategy.futures.FuturesGridViewModel
import com.obvator.poloniex.utils.FaqUtils
import com.belbetor.common.analytics.DataAnalysis
import java.math.BigDecimal

/**
 * Codes 0 to 14 each have their own branch. Any other code falls to the final branch, which opens
 * a help article.
 */
class StrategyCreateActionHandler(private val fragment: StrategyCreateFragment, private val action: Int) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel as StrategyCreateViewModel
                val callback = StrategyCreateCallbacks(fragment, 1)
                val onSubmitted = MultiActionCallback(fragment, 15)
                // submit receives StrategyCreateCallbacks with code 1 and MultiActionCallback with
                // code 15 as its two callbacks.
                viewModel.submit(callback, onSubmitted)
            }
            1 -> {
                DataAnalysis.trackEvent(
                    "appclick_futuresGrid_manualcreate", mapOf(
                        Pair("button_name", "create_bot")
                    )
                )
                val state =
                    (fragment.viewModel as StrategyCreateViewModel).state.value as StrategyCreateViewModel.UiState
                // A false or null isLogin starts the native login flow instead of creating the
                // bot.
                when (state.isLogin) {
                    true -> {
                        val profit = state.calculateGridProfitRates()
                        // Creation goes ahead when the profit rates cannot be computed (null) or
                        // both rates in the pair are strictly positive. For example, (0.002, 0.0)
                        // fails because 0.0 is not above zero, so the low-profit toast is shown.
                        if (profit == null || (profit.first > 0.0 && profit.second > 0.0)) {
                            // With the agreement signed, the confirm sheet opens at once. When
                            // hasSignAgreement is false or null, the agreement is signed first and
                            // action 12 opens the same sheet on success.
                            when (state.hasSignAgreement) {
                                true -> fragment.showConfirmSheet()
                                else -> {
                                    val viewModel = fragment.viewModel as StrategyCreateViewModel
                                    val onSigned = StrategyCreateActionHandler(fragment, 12)
                                    val onError = fragment.defaultOnError
                                    viewModel.signStrategyAgreement(onError, onSigned)
                                }
                            }
                        } else {
                            StrategyCreateFragment.trackStatusClick("error")
                            PoloToast.showResource(
                                fragment.requireContext(),
                                R.string.strategy_create_error_low_profit,
                                icon = R.drawable.design_ic_toast_error
                            )
                        }
                    }
                    else -> launchLogin(LoginLauncher.Native(fragment.requireContext()))
                }
            }
            2 -> {
                val state =
                    (fragment.viewModel as StrategyCreateViewModel).state.value as StrategyCreateViewModel.UiState
                when {
                    // If any grid input is set (a non-empty min or max price, or a non-null grid
                    // count), the button clears the form. Only when all three are empty does it
                    // request AI parameters.
                    !state.minPrice.isNullOrEmpty() || !state.maxPrice.isNullOrEmpty() || state.gridNum != null -> {
                        with(fragment) {
                            // The input fields and the view-model state are both reset, so the
                            // screen and the state agree after clearing.
                            binding.etMinPrice.setText("")
                            binding.etMaxPrice.setText("")
                            binding.etWeldaNiaNum.setText("")
                            binding.etInvestAmount.setText("")
                        }
                        (fragment.viewModel as StrategyCreateViewModel).clearState()
                    }
                    else -> {
                        DataAnalysis.trackEvent(
                            "appclick_futuresGrid_manualcreate", mapOf(
                                Pair("button_name", "clearAIparameter")
                            )
                        )
                        val viewModel = fragment.viewModel as StrategyCreateViewModel
                        val onSuccess = StrategyCreateBinder(fragment, 1)
                        val onError = fragment.defaultOnError
                        // Failures go to the fragment's shared defaultOnError. On success,
                        // StrategyCreateBinder with code 1 receives the result.
                        viewModel.getAiParam(onError, onSuccess)
                    }
                }
            }
            3 -> {
                // The returned stream is subscribed with no handlers, so its result is ignored.
                fragment.navigationManager.handleInternalUri(Uri.parse(FaqUtils.getArticleUrl("10052417787415")))
                    .subscribe()
            }
            4 -> {
                val state =
                    (fragment.viewModel as StrategyCreateViewModel).state.value as StrategyCreateViewModel.UiState
                // A trendType of 0 gets the long-side liquidation tip; every other value gets the
                // general tip. Action 5 shows the short-side tip separately.
                if (state.trendType == 0) {
                    fragment.showTipsDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.est_liq_price_long),
                        fragment.getString(R.string.estimated_liquidation_price_long_tip)
                    )
                } else {
                    fragment.showTipsDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.est_liq_price),
                        fragment.getString(R.string.estimated_liquidation_price_tip)
                    )
                }

            }
            5 -> {
                fragment.showTipsDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.est_liq_price_short),
                    fragment.getString(R.string.estimated_liquidation_price_short_tip)
                )
            }
            6 -> {
                val viewModel = fragment.viewModel as StrategyCreateViewModel
                val binding = fragment.binding as FragmentCreateFuturesGridBinding
                // The new value is the inverse of whether the advanced group is visible now, so
                // each tap flips the state based on the view, not on the stored state.
                viewModel.updateState(StateUpdateFunction(when (binding.groupAdvance.isVisible) {
                    true -> false
                    else -> true
                }, 9))
            }
            7 -> {
                val state =
                    (fragment.viewModel as StrategyCreateViewModel).state.value as StrategyCreateViewModel.UiState
                val binding = fragment.binding as FragmentCreateFuturesGridBinding
                val runType = state.runType
                // Two options, arithmetic then geometric, with the check mark on the one whose
                // index matches runType. A runType other than 0 or 1 leaves both unchecked.
                val data = ArrayList<WeldaNiaPopWindowBean>().apply {
                    add(WeldaNiaPopWindowBean(arrayListOf(fragment.getString(R.string.arithmetic))).apply {
                        checked = runType == 0
                    })
                    add(WeldaNiaPopWindowBean(arrayListOf(binding.root.context.getString(R.string.geometric))).apply {
                        checked = runType == 1
                    })
                }
                // The popup width comes from the design_121dp dimension. Selections go to
                // LambdaDispatcher with code 21, which gets the same data list.
                val popupWindow = WeldaNiaPopupWindow(fragment.requireContext(),
                    data,
                    fragment.resources.getDimension(R.dimen.design_121dp).toInt(),
                    LambdaDispatcher(21, fragment, data))
                // An x offset of tvType's width minus the popup's width lines up the popup's right
                // edge with the label. For example, a 300px label and a 363px popup give x = -63.
                popupWindow.showAsDropDown(
                    binding.tvType,
                    binding.tvType.width - popupWindow.width,
                    0
                )
            }
            8 -> {
                fragment.navigationManager.emitRouterScreen(RouterScreen.Transfer(null, null))
            }
            9 -> {
                val state =
                    (fragment.viewModel as StrategyCreateViewModel).state.value as StrategyCreateViewModel.UiState
                // A missing kuMexInfo passes a null precision. The sheet's result is handled by
                // StrategyCreateCallbacks with code 0.
                StrategyGridTriggerSheet(
                    fragment.requireContext(),
                    state.triggerPrice,
                    state.kuMexInfo?.contractPricePrecision(),
                    state.isTriggerMarkPrice,
                    state.trendType,
                    state.tpPrice,
                    state.slPrice,
                    StrategyCreateCallbacks(fragment, 0),
                ).bottomSheet.show()
            }
            10 -> {
                fragment.showTipsDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.grid_profit_rate_per_grid),
                    fragment.getString(R.string.grid_profit_rate_per_grid_tip)
                )
            }
            11 -> {
                // The position-level page URL is built by serverManager and opened through the
                // shared openUri helper.
                val url = fragment.serverManager.buildUrl("/futures/contract/position-level")
                openUri(url, fragment.navigationManager)
            }
            12 -> {
                fragment.showConfirmSheet()
            }
            13 -> {
                val state = (fragment.viewModel as StrategyCreateViewModel).state.value as StrategyCreateViewModel.UiState
                val binding = fragment.binding as FragmentCreateFuturesGridBinding
                with(binding) {
                    etMaxPrice.text.toString()
                    etMinPrice.text.toString()
                    // Price precision falls back to 8 when kuMexInfo is null. The sheet's changes
                    // go to StrategyFormChangeListener.
                    StrategyTpslPriceSheet(
                        fragment.requireContext(),
                        state.trendType,
                        state.kuMexInfo?.contractPricePrecision() ?: 8,
                        state.triggerPrice,
                        state.tpPrice,
                        state.isTpMarkPrice,
                        state.slPrice,
                        state.isSlMarkPrice,
                        StrategyFormChangeListener(fragment)
                    ).apply {
                        // This cast requires the parent to be a FuturesGridFragment. When its
                        // state holds a current price pair, both parts are passed to the sheet as
                        // strings before it is shown.
                        val viewModel = (fragment.parentFragment as FuturesGridFragment).viewModel
                        val fState = (viewModel.state.value as FuturesGridViewModel.UiState)
                        fState.currentPrice?.let {
                            this.updatePrices(it.first.toString(), it.second.toString())
                        }
                        // The sheet is stored on the fragment as tpslPriceSheet, so it can still
                        // be reached after it is shown.
                        fragment.tpslPriceSheet = this
                    }.bottomSheet.show()
                }
            }
            14 -> {
                val state =
                    (fragment.viewModel as StrategyCreateViewModel).state.value as StrategyCreateViewModel.UiState
                // Nothing opens without kuMexInfo. A missing leverage, mark price or risk-limit
                // list defaults to 1, zero or an empty list.
                state.kuMexInfo?.let {
                    StrategyAdjustLeverageSheet(
                        fragment.requireContext(),
                        it,
                        state.leverage ?: 1,
                        state.markPrice ?: BigDecimal.ZERO,
                        state.riskLimitList ?: emptyList(),
                        StrategyCreateActionHandler(fragment, 11),
                        StrategyCreateBinder(fragment, 0)
                    ).dialog.show()
                }
            }
            else -> {
                fragment.navigationManager.handleInternalUri(Uri.parse(FaqUtils.getArticleUrl("11140610724375")))
                    .subscribe()
            }
        }
    }

}
