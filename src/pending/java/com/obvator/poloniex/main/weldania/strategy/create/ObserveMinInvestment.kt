/*
 * Pushes per-currency minimum investment amounts from a flow into the quote and base investment
 * inputs, collecting only while the view lifecycle is at least the given state. Each map entry
 * sets a minimum amount and a hint built from the formatted value. collectLatest drops the
 * handling of an older map when a newer one arrives.
 */
package com.obvator.poloniex.main.weldania.strategy.create

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.utils.MoneyFormatter
import com.obvator.poloniex.R
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun WeldaNiaManualStrategyFragment.observeMinInvestment(
    viewLifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    minInvestmentState: Flow<Map<String, BigDecimal>>
) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(state) {
            minInvestmentState.collectLatest {
                // While symbolInfo is null the whole map is skipped, and nothing here applies it
                // later, so the inputs change only on an emission after symbolInfo is set.
                if (viewModel.symbolInfo != null) {
                    it.forEach { (key, value) ->
                        if (key == viewModel.symbolInfo?.quoteCurrencyName) {
                            binding.quoteInvestmentView.setMinInvestmentAmount(value)
                            binding.quoteInvestmentView.setEditHint(
                                "${
                                    binding.root.context.getString(
                                        R.string.min_withdrawwal,
                                        MoneyFormatter.format(binding.root.context, value, 2, 8)
                                    )
                                }"
                            )
                        } else {
                            binding.baseInvestmentView.setMinInvestmentAmount(value)
                            binding.baseInvestmentView.setEditHint(
                                "${
                                    binding.root.context.getString(
                                        R.string.min_withdrawwal,
                                        MoneyFormatter.format(binding.root.context, value, 2, 8)
                                    )
                                }"
                            )
                        }
                    }
                }
            }
        }
    }
}
