/*
 * Runs actions on the buy order detail screen, chosen by an action code: open the spot wallet,
 * cancel an appeal, follow or unfollow the merchant, toggle a block, copy the order view's text,
 * open the merchant home page or chat, expand or collapse the payment section, or start an appeal.
 * Code 6 and any unlisted code go to the appeal branch. That branch may show a dialog that calls
 * this class again with code 1.
 */
package com.obvator.poloniex.main.otc

import android.net.Uri
import android.view.View
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.main.otc.chat.OtcChatFragment
import com.obvator.poloniex.main.otc.merchant.MerchantHomeFragment
import com.obvator.poloniex.utils.CopyUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class OtcOrderBuyDetailAction(
    val fragment: OtcOrderBuyDetailFragment,
    val action: Int
) : () -> Unit {

    override fun invoke() {
        when (action) {
            0 -> {
                // The wallet URI is subscribed on the Android main thread, and its results go to
                // OtcOrderDetailConsumer.
                fragment.navigationManager.handleInternalUri(Uri.parse("wallet/spot"))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(OtcOrderDetailConsumer(fragment))
            }
            1 -> fragment.run {
                viewModel.cancelAppeal(
                    defaultOnError,
                    StatusSecurityItemsCallbackAdapter(
                        fragment,
                        2
                    ),
                )
            }
            2 -> fragment.run {
                viewModel.followMerchant(defaultOnError)
            }
            3 -> fragment.run {
                viewModel.cancelFollowMerchant(defaultOnError)
            }
            4 -> fragment.run {
                // The toggle reads the current state: true unblocks, while false or null blocks.
                if (viewModel.state.value.isBlock == true) {
                    viewModel.cancelBlockMerchant(defaultOnError)
                } else {
                    viewModel.blockMerchant(defaultOnError)
                }
            }
            5 -> fragment.run {
                CopyUtils.copyViewTextToClipboard(binding.order, "")
            }
            7 -> fragment.run {
                // Nothing opens when the merchant info or its uid is missing.
                viewModel.state.value.merchantInfo?.let { merchantInfoVO ->
                    merchantInfoVO.uid?.let { uid ->
                        CommonController.openFragment?.invoke(MerchantHomeFragment.newFragment(uid))
                    }

                }
            }
            8 -> fragment.run {
                // isShown is also false when an ancestor is hidden, so in that case this branch
                // expands the section; the arrow is rotated 180 degrees while the section is
                // expanded.
                if (binding.llPay.isShown) {
                    binding.llPay.visibility = View.GONE
                    binding.togglePay.rotation = 0f
                } else {
                    binding.llPay.visibility = View.VISIBLE
                    binding.togglePay.rotation = 180f
                }
            }
            9 -> fragment.run {
                viewModel.orderId?.let { CommonController.openFragment?.invoke(OtcChatFragment.newFragment(it)) }
            }
            // 6 and every other value open the appeal flow
            else -> fragment.run {
                // For orderStatus 4, the confirmation dialog runs action 1 (cancel appeal) on
                // confirm; any other status, or a missing detail, opens the appeal directly.
                if (viewModel.state.value.orderDetail?.orderInfo?.orderStatus == 4) {
                    OtcConfirmCancelAppealDialog(
                        requireContext(),
                        OtcOrderBuyDetailAction(this, 1)
                    ).dialog
                        .show()
                } else {
                    openAppeal()
                }
            }
        }
    }
}
