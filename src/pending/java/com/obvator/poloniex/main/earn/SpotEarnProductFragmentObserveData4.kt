/*
 * Shows the auto-subscribe switch dialog each time the view model's refresh flow emits true,
 * passing along the current debt flag.
 */
package com.obvator.poloniex.main.earn

import com.obvator.poloniex.main.nts.wallet2.spot.WalletEarnAutoSubscribeSwitchDialog
import kotlinx.coroutines.flow.collectLatest

suspend fun SpotEarnProductFragment.observeData4() {
        viewModel.refreshFlow.collectLatest {
            if (it) {
                // The debt flag is read once from the state snapshot when the event arrives, not
                // observed.
                val hasDebt = viewModel.state.value.hasDebt
                WalletEarnAutoSubscribeSwitchDialog(
                    binding.root.context,
                    true,
                    hasDebt,
                    onCancelAction = {},
                    onConfirmAction = {}).show()
            }
        }
    }
