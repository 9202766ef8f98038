/*
 * Hands each value from the flow to collectFirstFlowValue. collectLatest cancels a handler that is
 * still running when a newer value arrives.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectFirstFlowBlock(
    flow: Flow<Any>,
    activity: EarnAutoSubscribeSetActivity,
    scope: CoroutineScope
) {
    flow.collectLatest {
        collectFirstFlowValue(
            value = it,
            scope = scope,
            activity = activity
        )
    }
}
