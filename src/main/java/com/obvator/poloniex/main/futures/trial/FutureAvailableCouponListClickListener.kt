/*
 * Handles clicks on the available-coupon list screen, with the action code choosing what happens:
 * 0 opens the reward center coupon page in a web view, 1 finishes the host activity, and any other
 * value moves on to placing an order with the checked coupon.
 */
package com.obvator.poloniex.main.futures.trial

import android.net.Uri
import android.view.View
import com.obvator.poloniex.databinding.ActivityFutureCouponDialogBinding
import com.obvator.poloniex.main.webview.WebViewActivity

/**
 * 合约-往期交易卷-使用交易券界面handler
 *
 * @property fragment FutureAvailableCouponListFragment 所属的界面
 */
class FutureAvailableCouponListClickListener(
    val fragment: FutureAvailableCouponListFragment,
    val action: Int
): View.OnClickListener {

    override fun onClick(v: View) {
        when(this.action){
            0 -> {
                fragment.startActivity(
                    WebViewActivity.newIntent(
                        fragment.requireContext(),
                        Uri.parse("${fragment.serverManager.getServer().getFrontendUrl()}/reward-center/coupon")
                    )
                )
            }
            1 -> {
                fragment.activity?.finish()
            }
            else -> {
                //显示下单Frags
                val selectRewardId = fragment.couponAdapter.rewardDetails.find { it.checked }?.rewardId
                // The as? cast yields null when the host is not a FutureCouponDialogActivity, so
                // the apply block is skipped.
                val activity = (fragment.activity as? FutureCouponDialogActivity)
                activity?.apply {
                    (binding as ActivityFutureCouponDialogBinding).loadingView.visibility = View.VISIBLE
                    val placeOrderFrags = FutureCouponPlaceOrderFragment.newFragment(selectRewardId)
                    this.replaceFragment(placeOrderFrags, true)
                }
            }
        }
    }
}
