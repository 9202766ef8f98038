/*
 * Turns strategy effects into UI actions on the fragment. collectFrom collects the effect flow
 * only while the owner is at least at minActivateState, and handle branches on the effect type. An
 * error becomes a negative toast. A successful grid creation shows a positive toast, refreshes the
 * parent's list and resets both inputs. A dialog request opens the grid order confirmation, built
 * from the view model's current values, and its listener wraps the same fragment.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.weldania.dialog.GridOrderComfirmDialog
import com.obvator.poloniex.main.weldania.dialog.GridOrderConfirmItem
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import java.math.BigDecimal

class StrategyEffectHandler(
    private val fragment: WeldaNiaAIStrategyFragment,
) {
    suspend fun collectFrom(
        exampleLifecycleOwner: LifecycleOwner,
        minActivateState: Lifecycle.State,
        effectFlow: Flow<StrategyEffect>,
    ) {
        // Collection restarts whenever the owner re-enters minActivateState, and collectLatest
        // cancels a handle call that is still suspended when a newer effect arrives.
        exampleLifecycleOwner.repeatOnLifecycle(minActivateState) {
            effectFlow.collectLatest(::handle)
        }
    }

    private suspend fun handle(effect: StrategyEffect) {
        when (effect) {
            is StrategyEffect.ToastError -> {
                PoloToast.showMessage(
                    fragment.binding.root.context,
                    effect.message.ifEmpty { SdkHelpers.getString(R.string.nowifi, fragment.binding.root, "getString(...)") },
                    duration = PoloToast.Duration.SHORT,
                    positiveNegative = R.drawable.design_svg_polotoast_negative
                )
            }

            is StrategyEffect.CreateGridSuccess -> {
                PoloToast.showMessageRes(
                    fragment.binding.root.context,
                    R.string.grid_create_success,
                    duration = PoloToast.Duration.SHORT,
                    positiveNegative = R.drawable.design_svg_polotoast_positive
                )
                // This fragment must be a child of WeldaNiaFragment. Any other parent, or none,
                // makes this cast throw.
                val parent = fragment.parentFragment as WeldaNiaFragment
                // Refreshes the parent's list first, then resets both input views so the form is
                // ready for the next order.
                parent.viewModel.refreshList()
                fragment.binding.gridInput.reset()
                fragment.binding.investInput.reset()
            }

            is StrategyEffect.CreateGridDialog -> {
                // While symbolInfo is null no dialog opens, and the effect is dropped without
                // feedback.
                fragment.viewModel.symbolInfo?.let {
                    // A null perOrderAmount is shown as zero. priceInput and amountInput must be
                    // valid decimal strings, because the BigDecimal constructor throws
                    // NumberFormatException otherwise. rowAmount is copied from the text already
                    // on screen rather than recomputed.
                    GridOrderComfirmDialog(
                        context = fragment.binding.root.context,
                        item = GridOrderConfirmItem(
                            pairSymbolInfo = it,
                            amountPrecision = fragment.viewModel.amountPrecision,
                            minPrice = fragment.viewModel.minPrice,
                            maxPrice = fragment.viewModel.maxPrice,
                            grid = fragment.viewModel.gridCount,
                            perGridProfit = effect.perOrderAmount ?: BigDecimal.ZERO,
                            rowAmount = fragment.binding.tvRowAmount.text.toString(),
                            price = BigDecimal(fragment.viewModel.priceInput),
                            amount = BigDecimal(fragment.viewModel.amountInput),
                            null,
                            null,
                            null,
                            null,
                        ),
                        dialogListener = GridOrderConfirmListener(fragment)
                    ).show()
                }
            }
        }
    }
}
