/*
 * Sends each addressToAdd to uiStateCollector's collector, and a newer value cancels unfinished
 * handling.
 */
package com.obvator.poloniex.main.withdrawal.settings

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun NewAddressVM.collectUiState() =
    state.map { it.addressToAdd }.collectLatest(uiStateCollector())
