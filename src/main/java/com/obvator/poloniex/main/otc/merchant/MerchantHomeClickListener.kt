/*
 * Handles clicks on the merchant home screen, with the mode given to the constructor picking one
 * behaviour per listener instance: going back, the follow control, or one of three explanation
 * dialogs. Each branch takes its context from the host fragment's binding, and the follow branch
 * casts the fragment's view model to MerchantHomeViewModel. Modes 2 and 5 show the same dialog, as
 * do modes 3 and 6, and mode 4 matches the fallback branch. Every click, whatever the mode, is
 * reported to SensorsDataAutoTrackHelper after its branch runs.
 */
package com.obvator.poloniex.main.otc.merchant

import android.view.View
import com.velrivex.design.widgets.SimpleTextDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.otc.features.dialog.MerchantUnFollowAndBlockDialog
import com.obvator.poloniex.main.otc.merchant.viewmodel.MerchantHomeViewModel
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Branches read the fragment's binding and view model when the click happens, not when the
 * listener is built.
 */
internal class MerchantHomeClickListener(
    private val fragment: MerchantHomeFragment,
    private val mode: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // When the fragment has no activity, activity is null and the back press is
                // skipped.
                fragment.activity?.onBackPressed()
            }
            1 -> {
                // The follow button's current label decides the action
                when (fragment.binding.tvFollowing.text) {
                    // Any label matching neither string reaches the else branch and calls
                    // blockMerchantChange(false).
                    fragment.binding.root.context.getString(R.string.otc_following) -> {
                        (fragment.viewModel as MerchantHomeViewModel).followMerchantChange(true)
                    }
                    fragment.binding.root.context.getString(R.string.otc_un_follow) -> {
                        // The two callbacks wrap the same fragment with modes 0 and 1 and are
                        // passed to the dialog in that order.
                        MerchantUnFollowAndBlockDialog(
                            fragment.binding.root.context,
                            MerchantHomeCallback(fragment, 0),
                            MerchantHomeCallback(fragment, 1)
                        ).show()
                    }
                    else -> {
                        (fragment.viewModel as MerchantHomeViewModel).blockMerchantChange(false)
                    }
                }
            }
            // Mode 2 opens the 30-day completion-rate dialog, taking its title and explanation
            // from string resources.
            2 -> {
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_30D_completion_rate),
                    fragment.binding.root.context.getString(R.string.otc_30d_completion_rate_explain)
                ).show()
            }
            // Mode 3 explains the average confirmation time.
            3 -> {
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_average_confirmation_time),
                    fragment.binding.root.context.getString(R.string.otc_average_confirmation_time_explain)
                ).show()
            }
            // Mode 4 shows the same payment-time dialog as the fallback branch, which also covers
            // every mode outside 0 to 6, such as -1 or 9.
            4 -> {
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_average_time_to_pay),
                    fragment.binding.root.context.getString(R.string.otc_average_payment_time_explain)
                ).show()
            }
            // Same completion-rate dialog as mode 2.
            5 -> {
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_30D_completion_rate),
                    fragment.binding.root.context.getString(R.string.otc_30d_completion_rate_explain)
                ).show()
            }
            // Same confirmation-time dialog as mode 3.
            6 -> {
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_average_confirmation_time),
                    fragment.binding.root.context.getString(R.string.otc_average_confirmation_time_explain)
                ).show()
            }
            else -> {
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.otc_average_time_to_pay),
                    fragment.binding.root.context.getString(R.string.otc_average_payment_time_explain)
                ).show()
            }
        }
        // Runs after the when block for every mode, including the back press, so each click is
        // tracked; v may be null and is passed on unchanged.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
