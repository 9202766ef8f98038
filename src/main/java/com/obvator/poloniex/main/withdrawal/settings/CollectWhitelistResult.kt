package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest

/**
 * A removal from the whitelist loads the book again; a failure goes to handleError. A newer
 * whitelist result cancels handling still running for the previous one.
 */
internal fun WithdrawalSettingsFragment.collectWhitelistResult() = lifecycleScope.launchWhenStarted {
    viewModel.whitelistResultFlow.collectLatest { result ->
        result.onSuccess { viewModel.fetchAddress() }
            .onFailure { code, message -> handleError(code, message) }
    }
}
