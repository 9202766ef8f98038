/*
 * Projects UI state flows to their non-null fill type and total amount values.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.obvator.poloniex.main.futures.ralvovo.detail.viewmodel.CTOrderDetailViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform
import java.math.BigDecimal

/**
 * Each upstream state emits at most once; a state with a null fillType is skipped rather than
 * emitted.
 */
internal inline val Flow<CTOrderDetailViewModel.UiState>.fillTypes: Flow<String>
    get() = transform { uiState -> uiState.fillType?.also { emit(it) } }

internal inline val Flow<CTOrderDetailViewModel.UiState>.totalAmounts: Flow<BigDecimal>
    get() = transform { uiState -> uiState.totalAmount?.also { emit(it) } }
