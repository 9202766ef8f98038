/*
 * Fragment extension helpers for binding HTX: a bind result shows a toast, and an auth result is
 * copied into the view model before the fetch of bind security items starts.
 */
package com.obvator.poloniex.main.withdrawal2.htx

import com.velrivex.design.view.PoloToast
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.obvator.poloniex.R
import com.belbetor.common.HtxAppAuthCodeHolder
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest

private suspend fun WithdrawalHtxFragment.observeBindResult() {
    // collectLatest cancels unfinished handling when a newer result arrives.
    viewModel.resultFlow.collectLatest {
        PoloToast.show(requireContext(), getString(R.string.has_bind_htx))
    }
}

private suspend fun WithdrawalHtxFragment.observeAuthCodes() {
    HtxAppAuthCodeHolder.authCodeFlow.collectLatest { result ->
        handleAuthResult(result)
    }
}

/**
 * Both view model fields are set before the fetch is called.
 */
private suspend fun WithdrawalHtxFragment.handleAuthResult(result: HtxAppAuthCodeHolder.HtxAuthResult) {
    viewModel.blockchain = result.code
    viewModel.address = result.state
    viewModel.fetchBindSecurityItems()
}

/**
 * The result is delivered to the callback the launcher was registered with.
 */
private fun WithdrawalHtxFragment.launchSecurityVerify(items: SecurityItems) {
    securityVerifyLauncher.launch(
        SecurityVerifyActivity.newIntent(requireContext(), items, BizType.THIRD_BIND)
    )
}
