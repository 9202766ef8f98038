/*
 * Fetches the whitelist-only flag and feeds each result to fetchWhitelistOnlyCollector; stream
 * errors reach fetchWhitelistOnlyError, which ignores them.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun WithdrawalSettingsVM.fetchWhitelistOnlyBody() = withdrawalAddressManager
    .api
    .withdrawalAddressWhitelist()
    .asFlow()
    .catch { fetchWhitelistOnlyError(it) }
    .collectLatest { fetchWhitelistOnlyCollector(it) }
