/*
 * Turns each UI state from the state flow into its index price.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAdvancedSetTpSlViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Repeats an unchanged price whenever other state fields change, and passes null through.
 */
internal val StateFlow<FutureAdvancedSetTpSlViewModel.UiState>.indexPriceFlow: Flow<BigDecimal?>
    get() = map { it.indexPrice }
