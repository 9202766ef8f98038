/*
 * Routes clicks on the sell-order detail screen, with the code given at construction choosing the
 * action. The follow, unfollow, block and unblock codes launch view-model calls only after the
 * order detail is loaded, and they pass the fragment's defaultOnError for failures. Several codes
 * open confirm dialogs whose confirm action is a new instance of this class with another code.
 * Codes 2 and the else branch lead to 8 or 9, both of which call confirmReceipt. Codes 6 and 7
 * lead to 3, which cancels the appeal and reports to OtcSellDetailResultHandler code 0, which
 * reloads the detail.
 */
package com.obvator.poloniex.main.otc

import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.main.otc.merchant.MerchantHomeFragment
import com.obvator.poloniex.utils.CopyUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch

class OtcSellDetailActionHandler(
    val fragment: OtcOrderSellDetailFragment,
    val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {  // 取消关注商家
                val viewModel = fragment.viewModel
                val defaultOnError = fragment.defaultOnError
                // When the detail is not loaded yet, no request is sent.
                if (viewModel.mutableState.value.orderDetail != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.cancelFollowMerchantFlow(defaultOnError)
                    }
                }
            }
            1 -> {  // 拉黑 / 取消拉黑商家
                val viewModel = fragment.viewModel
                // The current isBlock flag picks the direction: true unblocks, while false or null
                // blocks.
                if (viewModel.state.value.isBlock == true) {
                    val defaultOnError = fragment.defaultOnError
                    if (viewModel.mutableState.value.orderDetail != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.cancelBlockMerchantFlow(defaultOnError)
                        }
                    }
                } else {
                    val defaultOnError = fragment.defaultOnError
                    if (viewModel.mutableState.value.orderDetail != null) {
                        viewModel.viewModelScope.launch {
                            viewModel.blockMerchant(defaultOnError)
                        }
                    }
                }
            }
            2 -> {
                val orderDetailBean = fragment.viewModel.state.value.orderDetail
                // The release dialog appears only for a loaded order whose orderStatus is 1. A
                // missing detail, missing orderInfo or any other status navigates to the internal
                // "wallet/spot" uri instead.
                if (orderDetailBean == null ||
                    orderDetailBean.orderInfo == null ||
                    orderDetailBean.orderInfo?.orderStatus != 1
                ) {
                    fragment.navigationManager
                        .handleInternalUri(Uri.parse("wallet/spot"))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe { fragment.viewModel.getOrderDetail(fragment.defaultOnError) }
                } else {
                    OtcConfirmReleaseDialog(
                        fragment.requireContext(),
                        OtcSellDetailActionHandler(fragment, 8)
                    ).dialog.show()
                }
            }
            3 -> {  // 取消申诉
                val viewModel = fragment.viewModel
                // Result code 0 reloads the order detail once the cancel call reports back.
                val resultHandler = OtcSellDetailResultHandler(fragment, 0)
                val defaultOnError = fragment.defaultOnError
                // The cancel is sent only when an order id is known.
                if (viewModel.orderId != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.cancelAppeal(defaultOnError, resultHandler)
                    }
                }
            }
            4 -> {  // 关注商家
                val viewModel = fragment.viewModel
                val defaultOnError = fragment.defaultOnError
                if (viewModel.mutableState.value.orderDetail != null) {
                    viewModel.viewModelScope.launch {
                        viewModel.followMerchant(defaultOnError)
                    }
                }
            }
            5 -> {  // 点击订单号复制订单号
                val tv = fragment.binding.order
                // Copies whatever text the order view currently shows.
                with(CopyUtils) { tv.copyViewTextToClipboard("") }
            }
            6 -> {  // 申诉
                val orderDetailBean = fragment.viewModel.state.value.orderDetail
                // orderStatus 4 shows the cancel-appeal confirmation, which runs code 3. Any other
                // status, or no detail, opens the appeal page directly.
                if (orderDetailBean?.orderInfo?.orderStatus == 4) {
                    OtcConfirmCancelAppealDialog(
                        fragment.requireContext(),
                        OtcSellDetailActionHandler(fragment, 3)
                    ).dialog.show()
                } else {
                    fragment.openAppealFragment()
                }
            }
            7 -> {  // 申诉
                val orderDetailBean = fragment.viewModel.state.value.orderDetail
                // Applies the same rule as code 6.
                if (orderDetailBean?.orderInfo?.orderStatus == 4) {
                    OtcConfirmCancelAppealDialog(
                        fragment.requireContext(),
                        OtcSellDetailActionHandler(fragment, 3)
                    ).dialog.show()
                } else {
                    fragment.openAppealFragment()
                }
            }
            8 -> {  // 确认释放
                // Reached from the release dialog that code 2 opens.
                fragment.confirmReceipt()
            }
            9 -> {  // 确认释放
                // Reached from the release dialog that the else branch opens.
                fragment.confirmReceipt()
            }
            10 -> {  // 返回
                fragment.activity?.onBackPressed()
            }
            11 -> {
                // Opens the merchant page only when the merchant uid is present.
                fragment.viewModel.state.value.merchantInfo?.uid?.let {
                    MerchantHomeFragment.newFragment(it)
                    CommonController.openFragment?.invoke(MerchantHomeFragment.newFragment(it))
                }
            }
            12 -> {  // 展开 / 收起交易单
                with(fragment.binding) {
                    // isShown is false when llPay or any of its ancestors is hidden, so in that
                    // case this branch expands it. The arrow is rotated 180 degrees while the
                    // section is expanded.
                    if (llPay.isShown) {
                        llPay.visibility = View.GONE
                        togglePay.rotation = 0f
                    } else {
                        llPay.visibility = View.VISIBLE
                        togglePay.rotation = 180f
                    }
                }
            }
            13 -> {  // 进入订单内聊天页面
                // Returns from invoke when there is no order id.
                val orderId: String = fragment.viewModel.orderId ?: return
                CommonController.openFragment?.invoke(OtcChatFragment.newFragment(orderId))
            }
            else -> {
                val orderDetailBean = fragment.viewModel.state.value.orderDetail
                // Any other code shows the release dialog, which runs code 9, for orderStatus 1.
                // Any other status opens the appeal page.
                if (orderDetailBean?.orderInfo?.orderStatus == 1) {
                    OtcConfirmReleaseDialog(
                        fragment.requireContext(),
                        OtcSellDetailActionHandler(fragment, 9)
                    ).dialog.show()
                } else {
                    fragment.openAppealFragment()
                }
            }
        }
    }
}
