/*
 * Runs one of several order confirmation screen actions, chosen by an action code: cancel, check
 * whether the order can be cancelled, go back, copy the order view's text, open chat, or move to
 * the transfer status screen. Cancel results and errors come back through OtcConfirmOrderCallback
 * and OtcOrderErrorHandler, built with matching codes.
 */
package com.obvator.poloniex.main.otc

import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.utils.CopyUtils

class OtcConfirmOrderAction(
    val fragment: OtcConfirmOrderFragment,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            // Cancel confirmed
            0 -> fragment.run {
                // Without an order id nothing is sent and the button is left as it is.
                if (viewModel.orderId != null) {
                    // Loading stops in callback 1 on success or in error handler 0 on failure.
                    binding.btnCancel.startLoading()
                    viewModel.cancelOrder(
                        OtcOrderErrorHandler(fragment, 0),
                        OtcConfirmOrderCallback(fragment, 1)
                    )
                }
            }
            // Check whether the order may still be cancelled
            1 -> fragment.run {
                // Callback 0 turns the answer into the cancel confirmation dialog, and that dialog
                // runs action 0 when confirmed.
                viewModel.isOrderCancelable(
                    defaultOnError,
                    OtcConfirmOrderCallback(fragment, 0)
                )
            }
            2 -> {
                fragment.activity?.onBackPressed()
            }
            3 -> fragment.run {
                CopyUtils.copyViewTextToClipboard(binding.order, "")
            }
            4 -> fragment.run {
                viewModel.orderId?.let { CommonController.openFragment?.invoke(OtcChatFragment.newFragment(it)) }
            }
            else -> fragment.run {
                viewModel.orderId?.let { CommonController.replaceFragment?.invoke(OtcOrderStatusTransferFragment.newFragment(it)) }
            }
        }
    }
}
