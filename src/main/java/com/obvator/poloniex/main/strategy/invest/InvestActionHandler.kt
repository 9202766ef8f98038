/*
 * Runs the invest screen's button and sheet actions. The actionId given at construction picks the
 * branch that runs on invoke. Each branch reads the view model's current UiState when it runs, not
 * when the handler is built. Handlers chain into one another: action 1 passes an action-7 handler
 * to the agreement step, and action 12 gives the leverage sheet an action-6 handler. Results come
 * back through InvestResultCallback, StrategyInvestCallback and InvestStateUpdater.
 */
package com.obvator.poloniex.main.strategy.invest

import android.net.Uri
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.spotearn.StateUpdateFunction
import com.velrivex.poloniex.domain.strategy.StrategyCreateBundle
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentStrategyInvestBinding
import com.obvator.poloniex.main.futures.trade.openUri
import com.obvator.poloniex.main.otc.features.payments.MultiActionCallback
import com.obvator.poloniex.main.strategy.dialog.StrategyAdjustLeverageSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyGridTriggerSheet
import com.obvator.poloniex.main.strategy.dialog.StrategyTpslPriceSheet
import com.obvator.poloniex.utils.FaqUtils
import java.math.BigDecimal
import kotlinx.coroutines.launch

// Runs one of the invest screen's UI actions, selected by actionId.
class InvestActionHandler(
    private val fragment: StrategyInvestFragment,
    private val actionId: Int
) :
    () -> Unit {
    /**
     * Every branch that casts fragment.viewModel to StrategyInvestViewModel needs the fragment to
     * hold that type, or the cast throws ClassCastException.
     */
    override fun invoke() {
        when (actionId) {
            0 -> {
                val state = (fragment.viewModel as StrategyInvestViewModel).state.value
                val detail = state.detail
                // When detail is null no bundle is built and the action does nothing. A missing
                // leverage falls back to 10; trigger, TP and SL values are passed as they are.
                val bundle = detail?.let {
                    StrategyCreateBundle(
                        detail.symbol,
                        it.minPrice,
                        it.maxPrice,
                        it.trendType,
                        it.runType,
                        it.gridNum,
                        state.leverage ?: 10,
                        it.strategyId,
                        state.triggerPrice,
                        state.isTriggerMarkPrice,
                        state.tpPrice,
                        state.isTpMarkPrice,
                        state.slPrice,
                        state.isSlMarkPrice
                    )
                }
                if(bundle!=null) {
                    // launch returns at once, so the back stack is popped right after createManual
                    // starts, without waiting for it to finish.
                    fragment.lifecycleScope.launch {
                        fragment.strategyManager.createManual(bundle)
                    }
                    // The "StrategyInvestFragment" entry itself is popped along with everything
                    // above it.
                    fragment.activity?.supportFragmentManager?.popBackStack(
                        "StrategyInvestFragment",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                }
            }

            1 -> {
                val state = (fragment.viewModel as StrategyInvestViewModel).state.value
                // A null hasSignAgreement counts as unsigned. In that case the agreement is signed
                // first, with an action-7 handler as the success callback, so the confirm sheet
                // opens only after signing.
                if (state.hasSignAgreement == true) {
                    fragment.showCreateConfirmSheet()
                } else {
                    fragment.lifecycleScope.launch {
                        (fragment.viewModel as StrategyInvestViewModel).runSignStrategyAgreement(
                            fragment.defaultOnError,
                            InvestActionHandler(fragment, 7)
                        )
                    }
                }
            }

            2 -> {
                val viewModel = fragment.viewModel as StrategyInvestViewModel
                val onSubmit = StrategyInvestCallback(fragment, 2)
                val defaultOnError = InvestResultCallback(fragment, 1)
                val state = viewModel.state.value
                val detail = state.detail
                // Both error paths use InvestResultCallback mode 1. A missing detail is therefore
                // reported with code "-1" and tracked as a failure, the same as a rejected submit.
                if (detail != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.submitStrategy(detail, defaultOnError, onSubmit)
                    }
                } else {
                    defaultOnError("-1", "detail is null")
                }
            }

            3 -> {
                fragment.activity?.onBackPressed()
            }

            4 -> {
                val state =
                    (fragment.viewModel as StrategyInvestViewModel).state.value
                // The sheet reports (isMarkPrice, price), but InvestResultCallback takes (code,
                // data). The price is passed as code and the flag as data, which mode 0 reads as a
                // Boolean. A missing trend type defaults to 1.
                val position = StrategyGridTriggerSheet(
                    fragment.requireContext(),
                    state.triggerPrice,
                    state.kuMexInfo?.contractPricePrecision(),
                    state.isTriggerMarkPrice,
                    state.detail?.trendType ?: 1,
                    state.tpPrice,
                    state.slPrice,
                    { isMarkPrice, price -> InvestResultCallback(fragment, 0).invoke(price, isMarkPrice) }
                )
                position.bottomSheet.show()
            }

            5 -> {
                val state =
                    (fragment.viewModel as StrategyInvestViewModel).state.value
                val detail = state.detail
                detail?.minPrice
                detail?.maxPrice
                val tpslPriceSheet = StrategyTpslPriceSheet(
                    fragment.requireContext(),
                    detail?.trendType ?: 1,
                    state.getPricePrecision(),
                    state.triggerPrice,
                    state.tpPrice,
                    state.isTpMarkPrice,
                    state.slPrice,
                    state.isSlMarkPrice,
                    { tp, tpIsMarkPrice, sl, slIsMarkPrice -> InvestStateUpdater(fragment).invoke(tp, tpIsMarkPrice, sl, slIsMarkPrice) }
                )
                // The sheet is stored on the fragment before it is shown. The chosen TP and SL
                // values and their flags come back through InvestStateUpdater.
                fragment.tpslPriceSheet = tpslPriceSheet
                tpslPriceSheet.bottomSheet.show()
            }

            6 -> {
                val url = SdkHelpers.frontendUrl(fragment.serverManager, "/futures/contract/position-level")
                url.openUri(fragment.navigationManager)
            }

            7 -> {
                fragment.showCreateConfirmSheet()
            }

            8 -> {
                // The state is first updated through MultiActionCallback(21), and then the amount
                // field is emptied.
                val updateState = MultiActionCallback(21)
                (fragment.viewModel as StrategyInvestViewModel).updateState({ updateState.invoke(it) as StrategyInvestViewModel.UiState })
                (fragment.binding as FragmentStrategyInvestBinding).etAmount.setText(null)
            }

            9 -> {
                fragment.navigationManager.handleInternalUri(
                    Uri.parse(FaqUtils.getArticleUrl("11140610724375"))
                ).subscribe()
            }

            10 -> {
                fragment.navigationManager.handleInternalUri(
                    Uri.parse(FaqUtils.getArticleUrl("10052417787415"))
                ).subscribe()
            }

            11 -> {
                fragment.showTipsDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.investment),
                    fragment.getString(R.string.invest_amount_tip)
                )
            }

            12 -> {
                val state =
                    (fragment.viewModel as StrategyInvestViewModel).state.value
                // Nothing opens while kuMexInfo is null. Here a missing leverage defaults to 1,
                // not 10 as in action 0. A missing mark price becomes zero and a missing
                // risk-limit list becomes empty.
                state.kuMexInfo?.let {
                    StrategyAdjustLeverageSheet(
                        fragment.requireContext(),
                        it,
                        state.leverage ?: 1,
                        state.markPrice ?: BigDecimal.ZERO,
                        state.riskLimitList ?: emptyList(),
                        InvestActionHandler(fragment, 6),
                        StrategyInvestCallback(fragment, 1)
                    )
                }?.dialog?.show()
            }

            13 -> {
                // The flag passed is the opposite of the advanced group's current visibility: true
                // while the group is hidden, false while it is shown.
                val updateState = StateUpdateFunction(
                    !(fragment.binding as FragmentStrategyInvestBinding).groupAdvance.isVisible,
                    11
                )
                (fragment.viewModel as StrategyInvestViewModel).updateState({ updateState.invoke(it) as StrategyInvestViewModel.UiState })
            }

            else -> {
                // Any actionId outside 0 to 13 ends up here and opens the transfer screen with
                // both arguments null.
                fragment.navigationManager.emitRouterScreen(RouterScreen.Transfer(null, null))
            }
        }
    }
}
