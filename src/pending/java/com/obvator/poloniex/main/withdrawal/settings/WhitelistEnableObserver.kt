/*
 * Collects WITHDRAWAL_ADDRESS_WHITELIST_ENABLE results and passes only successful values to
 * sendWhitelistEnableSuccess. The function returns only when the upstream ends.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.poloniex.domain.model.BizType
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun WithdrawalSettingsVM.observeWhitelistEnable() {
    // Under backpressure only the newest item is kept, repeated equal results are dropped, and
    // collectLatest cancels an unfinished handler when a newer result arrives.
    withdrawalAddressManager.observe(BizType.WITHDRAWAL_ADDRESS_WHITELIST_ENABLE)
        .onBackpressureLatest()
        .distinctUntilChanged()
        .asFlow()
        // Errors are swallowed; the stream simply completes.
        .catch { }
        .collectLatest { result ->
            result.onSuccess(::sendWhitelistEnableSuccess)
        }
}
