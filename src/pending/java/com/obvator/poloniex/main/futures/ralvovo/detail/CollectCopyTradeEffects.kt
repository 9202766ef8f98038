/*
 * Feeds flow's effects to handleCopyTradeEffect via collectLatest, so a newer effect cancels
 * unfinished handling of an older one.
 */
package com.obvator.poloniex.main.futures.ralvovo.detail

import com.obvator.poloniex.main.futures.ralvovo.CopyTradeEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun CTOrderDetailFragment.collectCopyTradeEffects(flow: Flow<CopyTradeEffect>) {
  flow.collectLatest { effect: CopyTradeEffect ->
    handleCopyTradeEffect(effect)
  }
}
