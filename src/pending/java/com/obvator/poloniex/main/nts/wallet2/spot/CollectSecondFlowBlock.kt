/*
 * Forwards each code-and-message pair, together with the lifecycle-bound scope, to
 * collectSecondFlowValue.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectSecondFlowBlock(
    flow: Flow<Pair<Int, String>>,
    activity: EarnAutoSubscribeSetActivity,
    scope: CoroutineScope
) {
    // Each pair is shown as a toast.
    flow.collectLatest {
        // collectLatest cancels this call if a newer pair arrives before it returns.
        collectSecondFlowValue(
            value = it,
            scope = scope,
            activity = activity
        )
    }
}
