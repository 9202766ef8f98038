package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest

/**
 * A newer whitelist result cancels handleError still running for the previous one.
 */
internal fun WithdrawalSettingsFragment.collectWhitelistResult() = launchWhenStarted {
    (viewModel as WithdrawalSettingsVM).whitelistResultFlow.collectLatest { (check, child) ->
        handleError(check, child)
    }
}
