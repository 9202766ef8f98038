/*
 * Watches the view model's action flow. On each true value it logs an analytics event, then opens
 * the auto-earn switch dialog with the current debt flag. False values are ignored.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.obvator.poloniex.main.nts.markets.analysis.AnalysisCallback
import com.belbetor.common.analytics.DataAnalysis
import kotlinx.coroutines.flow.collectLatest

// Opens the auto-earn switch dialog whenever the view model asks for it.
internal suspend fun WalletSpotFragment.observeAutoEarnAction() {
    val walletViewModel = viewModel

    walletViewModel.actionFlow.collectLatest {
        if (it) {
            // hasDebt is read once, from the state at the moment of the trigger. A later change
            // does not reach a dialog that is already open.
            val hasDebt = walletViewModel.state.value.hasDebt

            DataAnalysis.trackSimpleEvent("app_wallet_spot_autoEarnOpenedWindows_show")
            WalletEarnAutoSubscribeSwitchDialog(
                binding.root.context,
                true,
                hasDebt,
                WalletSpotActionCallback(this, 5),
                AnalysisCallback(7)
            ).show()
        }
    }
}
