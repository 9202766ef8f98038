/*
 * Emits each UI state's display list, skipping any state whose list is null.
 */
package com.obvator.poloniex.main.earn.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

internal val ISpotEarnActivityViewModel.displayListFlow: Flow<List<Any>>
    get() = uiState.mapNotNull { it.displayList }
