/*
 * Turns strategy effects into changes on the manual grid form. An error effect becomes a negative
 * toast. A success effect clears the inputs and advanced options, re-applies the balance mode and
 * refreshes the parent list. A dialog effect builds a confirmation item from the view model and
 * the fragment's advanced options; confirming that dialog calls createGrid. Any other effect is
 * ignored.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.main.weldania.dialog.GridOrderComfirmDialog
import com.obvator.poloniex.main.weldania.dialog.GridOrderConfirmItem
import com.obvator.poloniex.main.weldania.strategy.WeldaNiaFragment
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaViewModel
import java.math.BigDecimal

/**
 * Handles strategy effects for manual (user-configured) grid order creation.
 */
class WeldaNiaManualStrategyEffectHandler(
    private val fragment: WeldaNiaManualStrategyFragment
) {

    private val binding get() = fragment.binding

    suspend fun handle(effect: StrategyEffect) {
        when (effect) {
            is StrategyEffect.ToastError -> {
                PoloToast.show(
                    binding.root.context,
                    effect.message.ifEmpty {
                        binding.root.context.getString(R.string.nowifi)
                    },
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative
                )
            }
            is StrategyEffect.CreateGridSuccess -> {
                val message = binding.root.context.getString(R.string.grid_create_success)
                fragment.showResultToast(message, true)
                binding.etTriggerPrice.setPriceInput("")
                binding.etAmount.setPriceInput("")
                binding.etMaker.setNumberInput("")
                binding.showAdvanceSet.reset()
                binding.showBalanceDisplay.reset()
                // 重置高级选项
                val advancedItem = fragment.advancedItem
                // Every advanced option is cleared to null except sellWhenStop, which goes back to
                // true, so the next order starts from these defaults.
                advancedItem.triggerType = null
                advancedItem.triggerPrice = null
                advancedItem.takeProfitPrice = null
                advancedItem.stopLossPrice = null
                advancedItem.takeProfitRatio = null
                advancedItem.stopLossRatio = null
                advancedItem.sellType = null
                advancedItem.sellWhenStop = true
                // 重置模式选项
                val viewModel = fragment.viewModel as WeldaNiaStrategyViewModel
                // Passing the current balance mode back to setBalanceMode re-applies it after the
                // balance display reset above.
                viewModel.setBalanceMode(viewModel.balanceMode)
                // 创建成功后刷新列表
                val grandParent = (fragment.parentFragment as WeldaNiaFragment).viewModel as WeldaNiaViewModel
                grandParent.refreshList()
            }
            is StrategyEffect.CreateGridDialog -> {
                val viewModel = fragment.viewModel as WeldaNiaStrategyViewModel
                val symbolInfo = viewModel.symbolInfo
                // With no symbol info the effect is dropped and no dialog appears.
                if (symbolInfo != null) {
                    // A missing perOrderAmount is shown as zero. priceInput and amountInput must
                    // parse as decimals, because the BigDecimal constructor throws
                    // NumberFormatException on text such as an empty string.
                    val item = GridOrderConfirmItem(
                        symbolInfo,
                        viewModel.gridMode,
                        viewModel.minPrice,
                        viewModel.maxPrice,
                        viewModel.gridCount,
                        effect.perOrderAmount ?: BigDecimal.ZERO,
                        binding.showExceptProfit.text.toString(),
                        BigDecimal(viewModel.priceInput),
                        BigDecimal(viewModel.amountInput),
                        fragment.advancedItem.triggerPrice,
                        fragment.advancedItem.stopLossPrice,
                        fragment.advancedItem.takeProfitPrice,
                        fragment.advancedItem.sellWhenStop
                    )
                    // The listener gets the fragment rather than the view model, so the view model
                    // cast runs only when the user confirms.
                    GridOrderComfirmDialog(
                        binding.root.context,
                        item,
                        WeldaNiaManualStrategyConfirmListener(fragment)
                    ).show()
                }
            }
            else -> {}
        }
    }
}
