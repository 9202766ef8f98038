package com.obvator.poloniex.main.futures.trade.tpsl

import com.velrivex.poloniex.domain.model.FutureOriginalDepthEntity
import com.obvator.poloniex.main.futures.trade.tpsl.viewmodel.FutureAdvancedSetTpSlViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

// States without a depth entity are skipped.
internal val StateFlow<FutureAdvancedSetTpSlViewModel.UiState>.depthEntityFlow: Flow<FutureOriginalDepthEntity>
    get() = mapNotNull { it.depthEntity }
