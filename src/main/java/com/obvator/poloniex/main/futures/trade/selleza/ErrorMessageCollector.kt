/*
 * Shows each emitted error pair as a toast, with the message text resolved from both pair values
 * through ErrorCodeMsgUtil.
 */
package com.obvator.poloniex.main.futures.trade.selleza

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.utils.ErrorCodeMsgUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 错误信息状态
 */
class ErrorMessageCollector(
    private val fragment: FuturesSelleZaFragment
) : FlowCollector<Pair<String, String>> {

    override suspend fun emit(value: Pair<String, String>) {
        // requireContext throws when the fragment is detached, so values must arrive while it is
        // attached.
        val errorMessage = fragment.requireContext().run {
            ErrorCodeMsgUtil.getErrorMessage(this, value.first, value.second)
        }
        PoloToast.show(fragment.requireContext(), errorMessage)
    }

}
