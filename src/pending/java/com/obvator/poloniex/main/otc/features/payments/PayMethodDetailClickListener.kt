/*
 * Handles clicks on the payment method detail screen, choosing by action. Action 0 asks for a
 * confirmation in a dialog whose confirm runs PayMethodDetailAction with kind 1. Action 1 opens
 * the add form filled with the current detail. Any other value goes back. Every click is then
 * reported to Sensors analytics.
 */
package com.obvator.poloniex.main.otc.features.payments

import android.os.Bundle
import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.obvator.poloniex.widget.dialog.CommonTipsHorizontalDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class PayMethodDetailClickListener(
        val fragment: PayMethodDetailFragment,
        val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                with(fragment) {
                    CommonTipsHorizontalDialog(
                            binding.root.context,
                            binding.root.context.getString(R.string.delete_payment_method_hint),
                            onConfirmLine = PayMethodDetailAction(this, 1)
                    ).show()
                }
            }
            1 -> {
                // When no detail has loaded yet, the click opens nothing.
                fragment.paymentDetail?.let { paymentMethod ->
                    val addFragment = AddPayMethodFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("payment_method_detail", paymentMethod)
                        }
                    }
                    CommonController.openFragment?.invoke(addFragment)
                }
            }
            else -> {
                // Has no effect if the fragment is no longer attached to an activity.
                fragment.activity?.onBackPressed()
            }
        }
        // Runs after every branch, even when action 1 found no detail.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
