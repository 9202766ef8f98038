package com.obvator.poloniex.main.withdrawal.settings

import androidx.lifecycle.lifecycleScope
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest

/**
 * Success shows the added toast and loads the book again, so the rows show their new flag; failure
 * goes to handleError. A newer result cancels unfinished handling.
 */
internal fun WithdrawalSettingsFragment.collectAddResult() = lifecycleScope.launchWhenStarted {
    viewModel.addResultFlow.collectLatest { result ->
        result.onSuccess {
            PoloToast.show(requireContext(), getString(R.string.whitelist_added), iconId = R.drawable.ic_circled_success)
            viewModel.fetchAddress()
        }.onFailure { code, message ->
            handleError(code, message)
        }
    }
}
