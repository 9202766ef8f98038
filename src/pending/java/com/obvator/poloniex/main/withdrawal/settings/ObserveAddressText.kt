/*
 * Feeds address field text changes to addressTextCollector, cancelling unfinished handling when
 * newer text arrives.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.design.extensions.textChanges
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewAddressFragment.observeAddressText() {
    binding.etWithdrawalAddress
        .textChanges()
        .collectLatest(addressTextCollector())
}
