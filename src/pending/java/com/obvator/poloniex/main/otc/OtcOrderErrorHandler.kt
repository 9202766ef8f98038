/*
 * Sends a code and message error to the screen chosen by the action code, casting the fragment to
 * that screen's type. Codes 0, 2 and the default also stop a button's loading first. A fragment of
 * the wrong type throws ClassCastException.
 */
package com.obvator.poloniex.main.otc

import com.belbetor.common.BaseFragment

class OtcOrderErrorHandler(val fragment: BaseFragment<*, *>, val action: Int) :
    (String, String) -> Unit {
    override fun invoke(code: String, msg: String) {
        when (action) {
            0 -> (fragment as OtcConfirmOrderFragment).run {
                binding.btnCancel.stopLoading()
                defaultOnError.invoke(code, msg)
            }
            1 -> (fragment as OtcOrderSellDetailFragment).run {
                defaultOnError.invoke(code, msg)
            }
            2 -> (fragment as OtcOrderStatusReleaseFragment).run {
                binding.btnConfirm.stopLoading()
                defaultOnError.invoke(code, msg)
            }
            else -> (fragment as OtcOrderStatusTransferFragment).run {
                binding.btnConfirm.stopLoading()
                defaultOnError.invoke(code, msg)
            }
        }
    }
}
