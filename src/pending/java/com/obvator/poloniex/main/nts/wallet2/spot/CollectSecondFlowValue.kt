package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlinx.coroutines.CoroutineScope

internal suspend fun collectSecondFlowValue(
    value: Pair<Int, String>,
    scope: CoroutineScope,
    activity: EarnAutoSubscribeSetActivity
) {
    val (resId, msg) = value
    // An empty message falls back to the generic text formatted with the code.
    PoloToast.show(
        activity,
        if (msg.isEmpty()) activity.getString(R.string.something_went_wrong_try_again, resId) else msg
    )
}
