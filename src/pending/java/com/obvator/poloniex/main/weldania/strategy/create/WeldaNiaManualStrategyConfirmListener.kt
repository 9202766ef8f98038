package com.obvator.poloniex.main.weldania.strategy.create

import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel

/**
 * Confirmation listener for manual strategy grid order creation dialog.
 */
class WeldaNiaManualStrategyConfirmListener(private val fragment: WeldaNiaManualStrategyFragment) : () -> Unit {
    /**
     * Runs when the dialog is confirmed; needs the fragment's viewModel to be a
     * WeldaNiaStrategyViewModel.
     */
    override fun invoke() {
        (fragment.viewModel as WeldaNiaStrategyViewModel).createGrid()
    }
}
