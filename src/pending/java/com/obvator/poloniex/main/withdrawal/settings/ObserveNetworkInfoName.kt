/*
 * Routes network name text updates to onNetworkNameChanged, cancelling any still-running call once
 * newer text arrives.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.velrivex.design.extensions.textUpdates
import kotlinx.coroutines.flow.collectLatest

internal suspend fun NewAddressFragment.observeNetworkInfoName() {
    binding.networkInfoName
        .textUpdates()
        .collectLatest(this::onNetworkNameChanged)
}
