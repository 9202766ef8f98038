/*
 * Maps each UI state to its selected currency code, which may be null.
 */
package com.obvator.poloniex.main.earn.activity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal val ISpotEarnActivityViewModel.selectedCurrencyFlow: Flow<String?>
    get() = uiState.map { it.selectedCurrencyCode }
