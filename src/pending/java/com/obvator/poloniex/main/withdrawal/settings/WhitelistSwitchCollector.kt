/*
 * Copies the view model's non-null whitelist-only flag onto the whitelist switch, skipping nulls
 * and repeated equal values, so the switch is only set when the flag changes.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

internal class WhitelistSwitchCollector(private val fragment: WithdrawalSettingsFragment) {

    suspend fun collectWhitelistOnly() {
        fragment.viewModel.state
            .mapNotNull { state -> state.isWhitelistOnly }
            .distinctUntilChanged()
            .collectLatest { isWhitelistOnly -> fragment.binding.whitelistSwitch.viewSwitch.isChecked = isWhitelistOnly }
    }
}
