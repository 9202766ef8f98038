/*
 * Applies each detail the flow emits to the fragment's parent through applyDetail, suspending
 * until the flow ends.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import com.velrivex.poloniex.domain.model.weldania.WeldaNiaDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<WeldaNiaDetail>.collectDetails(fragment: WeldaNiaHistoryStrategyFragment) =
    this@collectDetails.collectLatest { applyDetail(it, fragment) }
