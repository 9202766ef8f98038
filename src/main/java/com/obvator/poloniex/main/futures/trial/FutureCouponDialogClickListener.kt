/*
 * Handles clicks on the coupon dialog activity: action codes 0 and 1 both finish the activity,
 * while any other value hides the loading view and then goes back through onBackPressed.
 */
package com.obvator.poloniex.main.futures.trial

import android.view.View
import com.obvator.poloniex.databinding.ActivityFutureCouponDialogBinding

/**
 * 合约-往期交易卷-使用交易券界面handler
 *
 * @property activity FutureCouponDialogActivity 所属的界面
 */
class FutureCouponDialogClickListener(
    val activity: FutureCouponDialogActivity,
    val action: Int
): View.OnClickListener {

    override fun onClick(v: View) {
        when(this.action){
            0 -> {
                FutureCouponDialogActivity.run {
                    activity.finish()
                }
            }
            1 -> {
                FutureCouponDialogActivity.run {
                    activity.finish()
                }
            }
            else -> {
                FutureCouponDialogActivity.run {
                    (activity.binding as ActivityFutureCouponDialogBinding).loadingView.visibility = View.GONE
                    activity.onBackPressed()
                }
            }
        }
    }
}
