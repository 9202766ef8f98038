/*
 * On true, shows the disable-future prompt dialog, then calls clearError on the view model; false
 * does nothing.
 */
package com.obvator.poloniex.main.nts.wallet2.future

import com.obvator.poloniex.main.futures.trade.dialog.DisableFuturePromptDialog

suspend fun WalletFutureFragment.onDisableFuturePrompt(value: Boolean) {
    if (value) {
        DisableFuturePromptDialog(binding.root.context).show()
        viewModel.clearError()
    }
}
