package com.obvator.poloniex.main.withdrawal.settings

import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Success shows the added snackbar and failure goes to handleError; a newer result cancels
 * unfinished handling.
 */
internal fun WithdrawalSettingsFragment.collectAddResult() = launchWhenStarted {
    (viewModel as WithdrawalSettingsVM).addResultFlow.collectLatest { result ->
        result.onSuccess {
            snack(getString(R.string.whitelist_added))
        }.onFailure {
            handleError(it)
        }
    }
}
