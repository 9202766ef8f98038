/*
 * Turns actions on the transfer status screen into view model calls and dialogs, picked by the
 * type constant. Several types chain together. Types above 5 show a pay-confirm dialog whose
 * confirm runs type 0. Type 2 checks whether the order can be cancelled and passes the answer to
 * handler type 1. That handler shows a cancel dialog, which runs type 1.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.domain.model.otc.OtcPayMethod
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.chat.OtcChatFragment

class OtcOrderStatusTransferAction(val fragment: OtcOrderStatusTransferFragment, private val type: Int) : ()->Unit{

    override fun invoke() {
        when(type) {
            0 -> {
                // On success, handler type 2 replaces this screen with the release screen.
                fragment.viewModel.confirmOrder(OtcOrderStatusTransferHandler(fragment, 2), fragment.defaultOnError)
            }
            1 -> {
                // Without an order id nothing is sent.
                if(fragment.viewModel.orderId != null) {
                    fragment.binding.b.a()
                    fragment.viewModel.cancelOrder(OtcOrderStatusTransferHandler(fragment, 3), OtcOrderStatusTransferErrorHandler(fragment, 3))
                }
            }
            2 -> {
                if(fragment.viewModel.orderId != null) {
                    fragment.viewModel.isOrderCancelable(OtcOrderStatusTransferHandler(fragment, 1), fragment.defaultOnError)
                }
            }
            3 -> {
                fragment.activity?.onBackPressed()
            }
            4 -> {
                fragment.viewModel.state.value.orderDetail?.let {
                    if(!it.paymentMethod.isNullOrEmpty()){
                        // Each method is mapped to an unselected OtcPayMethod with empty extra
                        // text. The user's pick comes back through handler type 0.
                        val items = it.paymentMethod!!.map {method ->
                                OtcPayMethod(method.color, method.payMethodName, method.id, false, "")
                            }
                        OtcPayWayDialog(fragment.requireContext(), items, OtcOrderStatusTransferHandler(fragment, 0)).bottomSheetDialog.show()
                    }
                }
            }
            5 -> {
                fragment.viewModel.orderId?.let{
                    // If openFragment is null, no chat opens.
                    CommonController.openFragment?.invoke(OtcChatFragment.newFragment(it))
                }
            }
            else -> {
                OtcConfirmPayDialog(fragment.requireContext(), OtcOrderStatusTransferAction(fragment, 0)).dialog.show()
            }

        }
    }
}
