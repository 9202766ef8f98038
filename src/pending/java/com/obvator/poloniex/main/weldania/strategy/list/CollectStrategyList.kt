/*
 * Pushes each emitted strategy list into the fragment's adapter through updateStrategyList until
 * the flow ends.
 */
package com.obvator.poloniex.main.weldania.strategy.list

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun Flow<List<SpotStrategyListItem>>.collectStrategyList(
    fragment: WeldaNiaHistoryStrategyFragment
) {
    this@collectStrategyList.collectLatest { updateStrategyList(it, fragment) }
}
