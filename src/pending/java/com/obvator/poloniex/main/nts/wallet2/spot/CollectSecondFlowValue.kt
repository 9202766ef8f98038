package com.obvator.poloniex.main.nts.wallet2.spot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun collectSecondFlowValue(
    value: Pair<Int, String>,
    scope: CoroutineScope,
    activity: EarnAutoSubscribeSetActivity
) {
    val (resId, msg) = value
    (activity.viewModel2 as EarnAutoSubscribeSetViewModel).toastFlow.collectLatest {
        showToastFlowValue(
            activity = activity,
            it = it
        )
    }
}
