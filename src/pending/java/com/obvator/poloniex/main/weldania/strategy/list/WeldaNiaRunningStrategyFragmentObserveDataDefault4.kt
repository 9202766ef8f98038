/*
 * Turns strategy effects into UI actions while the owner's lifecycle is at least minActiveState.
 * An error becomes a short negative toast, an end-success effect reloads the strategy list, and a
 * max-withdrawal effect opens the withdraw-profit dialog.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaWithdrawProfitDialog
import com.obvator.poloniex.main.weldania.strategy.StrategyEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private fun WeldaNiaRunningStrategyFragment.observeDataDefault4(
    owner: LifecycleOwner,
    minActiveState: Lifecycle.State,
    flow: Flow<StrategyEffect>
) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(minActiveState) {
            flow.collectLatest {
                when (it) {
                    is StrategyEffect.ToastError -> {
                        // An empty message falls back to the R.string.nowifi text. Any other
                        // message is shown unchanged, even one made only of whitespace.
                        PoloToast.show(
                            binding.root.context,
                            if (it.message.isEmpty()) binding.root.context.getString(R.string.nowifi) else it.message,
                            PoloToast.Duration.SHORT,
                            R.drawable.design_svg_polotoast_negative
                        )
                    }

                    is StrategyEffect.EndWeldaNiaSuccess -> {
                        // This is the same list reload that the refresh-symbol effect triggers in
                        // the refresh-effects observer.
                        viewModel.refreshStrategies()
                    }

                    is StrategyEffect.WeldaNiaMaxWithdrawalEffect -> {
                        // requireContext throws if the fragment is not attached. The dialog takes
                        // the strategy id and the maximum from the effect and the theme flag from
                        // sharedPreferences, and it reports back through withdrawProfitCallback().
                        WeldaNiaWithdrawProfitDialog(
                            context = requireContext(),
                            strategyId = it.strategyId,
                            weldaNiaMaxWithdrawal = it.weldaNiaMaxWithdrawal,
                            publicMarketsManager = publicMarketsManager,
                            isDarkTheme = sharedPreferences.isDarkThemeEnabled,
                            callback = withdrawProfitCallback()
                        ).show()
                    }
                }
            }
        }
    }
}
