/*
 * Shows exactly one of two one-click labels: true shows the close label, false shows the open one.
 */
package com.obvator.poloniex.main.nts.wallet2.spot

import android.view.View

private suspend fun EarnAutoSubscribeSetActivity.updateOneClickVisibility(value: Boolean) {
    // The hidden label is set to GONE rather than INVISIBLE, so it takes no layout space.
    if (value) {
        requireBinding().tvOneClickClose.visibility = View.VISIBLE
        requireBinding().tvOneClickOpen.visibility = View.GONE
    } else {
        requireBinding().tvOneClickClose.visibility = View.GONE
        requireBinding().tvOneClickOpen.visibility = View.VISIBLE
    }
}
