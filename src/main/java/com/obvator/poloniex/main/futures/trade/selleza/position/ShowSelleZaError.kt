/*
 * Turns an error code and message pair into user-facing text and shows it as a toast.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.utils.ErrorCodeMsgUtil

internal fun FuturesSelleZaPositionFragment.showSelleZaError(data: Pair<String, String>) {
    // No toast appears when getErrorMessage returns null.
    ErrorCodeMsgUtil.getErrorMessage(requireContext(), data.first, data.second)?.let {
        PoloToast.show(requireContext(), it)
    }
}
