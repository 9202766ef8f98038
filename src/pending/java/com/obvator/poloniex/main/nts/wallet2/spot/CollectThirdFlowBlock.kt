/*
 * Passes each Boolean switch state from the flow to handleSwitchStateValue, which compares it with
 * the activity's last known state.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectThirdFlowBlock(
    flow: Flow<Boolean>,
    activity: EarnAutoSubscribeSetActivity,
    scope: CoroutineScope
) {
    flow.collectLatest {
        handleSwitchStateValue(
            value = it,
            activity = activity
        )
    }
}
