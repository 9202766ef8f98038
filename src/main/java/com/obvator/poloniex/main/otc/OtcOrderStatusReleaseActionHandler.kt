/*
 * Routes clicks on the order-status release screen, with the integer code given at construction
 * choosing what one click does, so one class can serve many views. Code 0 asks the view model
 * whether the order can be cancelled and passes the Boolean answer to
 * OtcOrderStatusReleaseResultHandler with code 0. That handler shows a confirm dialog, and
 * confirming runs this class again with code 1, which performs the cancel. The other codes copy
 * the order number, go back, or open the chat, appeal or merchant page through
 * CommonController.openFragment, which does nothing while that hook is unset.
 */
package com.obvator.poloniex.main.otc

import androidx.lifecycle.viewModelScope
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.appeal.OtcAppealFirstFragment
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.main.otc.merchant.MerchantHomeFragment
import com.obvator.poloniex.utils.CopyUtils
import kotlinx.coroutines.launch
import com.cylabex.utils.extensions.core.gone
import com.cylabex.utils.extensions.core.visible

class OtcOrderStatusReleaseActionHandler(
    val fragment: OtcOrderStatusReleaseFragment,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                val handler = OtcOrderStatusReleaseResultHandler(fragment, 0)
                val defaultOnError = fragment.defaultOnError
                // Without an order id the click does nothing, and no loading dialog is shown.
                if (viewModel.orderId != null) {
                    viewModel.showLoadingDialog()
                    // Runs in viewModelScope, so the request is cancelled if the view model is
                    // cleared.
                    viewModel.viewModelScope.launch {
                        viewModel.isOrderCancelable(defaultOnError, handler)
                    }
                }
            }
            1 -> {
                if (fragment.viewModel.orderId != null) {
                    fragment.binding.loadingView.visible()
                    val viewModel = fragment.viewModel
                    val handler = OtcOrderStatusReleaseResultHandler(fragment, 1)
                    // Failures hide the loading view before reporting, so the spinner is not left
                    // up; on success the result handler hides it instead.
                    val errorHandler = { code: String, msg: String ->
                        fragment.binding.loadingView.gone()
                        fragment.defaultOnError(code, msg)
                    }
                    if (viewModel.orderId != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.cancelOrder(errorHandler, handler)
                        }
                    }
                }
            }
            2 -> {
                val tv = fragment.binding.order
                // Copies whatever text the order view currently shows.
                with(CopyUtils) { tv.copyViewTextToClipboard("") }
            }
            3 -> {
                fragment.activity?.onBackPressed()
            }
            4 -> {
                // Returns from invoke when there is no order id, so chat opens only for a known
                // order.
                val orderId: String = fragment.viewModel.orderId ?: return
                CommonController.openFragment?.invoke(OtcChatFragment.newFragment(orderId))
            }
            5 -> {
                // Nothing opens until the order detail has been loaded into the state.
                val orderDetailBean = fragment.viewModel.state.value.orderDetail ?: return
                CommonController.openFragment?.invoke(OtcAppealFirstFragment.newFragment(orderDetailBean.orderInfo.orderId.toString(), orderDetailBean.orderInfo.gmtCreate))
            }
            else -> {
                // Any other code opens the merchant home page, and only when both the merchant
                // info and its uid are present.
                fragment.viewModel.state.value.merchantInfo?.uid?.let {
                    CommonController.openFragment?.invoke(MerchantHomeFragment.newFragment(it))
                }
            }
        }
    }
}
