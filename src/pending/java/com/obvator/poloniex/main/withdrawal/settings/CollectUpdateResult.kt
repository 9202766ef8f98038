/*
 * While started, snacks each successful update and sends failures to handleError; a newer result
 * cancels older handling.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

internal fun WithdrawalSettingsFragment.collectUpdateResult() = launchWhenStarted {
    (viewModel as WithdrawalSettingsVM).updateResultFlow.collectLatest { (selected, result) ->
        result.onSuccess {
            // Only selected equal to true gives the enabled text; false picks disabled.
            snack(getString(when(selected) {
                true -> R.string.vip3_enabled
                else -> R.string.vip3_disabled
            }))
        }.onFailure {
            handleError(it)
        }
    }
}
