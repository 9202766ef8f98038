/*
 * While started, shows a removed snack for each successful delete and passes failures to
 * handleError; a newer result cancels unfinished handling.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

internal fun WithdrawalSettingsFragment.collectDeleteResult() = launchWhenStarted {
    (viewModel as WithdrawalSettingsVM).deleteResultFlow.collectLatest { result ->
        result.onSuccess {
            snack(getString(R.string.whitelist_removed))
        }.onFailure {
            handleError(it)
        }
    }
}
