/*
 * Watches the fragment's view-model state for its KYC status, drops nulls and repeats, and hands
 * each new status to the fragment's handleKycStatus.
 */
package com.obvator.poloniex.main.me

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

private class MeFragmentKycStatusObserver(private val fragment: MeFragment) {
    suspend fun observe() = fragment.viewModel.state
            .mapNotNull { it.kycStatus }
            .distinctUntilChanged()
            .collectLatest(fragment::handleKycStatus)
}
