/*
 * Shows an error toast on the activity, preferring the given message over a generic retry text.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import kotlin.Pair

/**
 * 接口错误提示
 */
class SubscribeErrorToast(private val activity: EarnAutoSubscribeSetActivity) {

    fun handle(errorInfo: Pair<Int?, String?>) {
        // Example: (500, "") shows the generic string formatted with 500, while (500, "Busy")
        // shows "Busy".
        val (errorCode, msg) = errorInfo
        PoloToast.showMessage(
            activity,
            if (msg.isNullOrEmpty())
                activity.getString(R.string.something_went_wrong_try_again, errorCode)
            else msg
        )
    }
}
