/*
 * Runs one of several reactions on the asset details screen, chosen by an integer code fixed when
 * the object is built, and exposes it as a no-argument function. Code 0 goes back, 1 and 2 log an
 * analytics event and open an explanatory dialog, 3 hands off to the fragment's own callback, and
 * any other code folds or unfolds the rising-rate section. Everything it reads or changes belongs
 * to the fragment and its view binding, so invoke must run while the fragment is attached and its
 * view exists.
 */
package com.belbetor.spotearn.assetdetails

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import com.velrivex.design.extensions.getThemeColor
import com.velrivex.design.extensions.setBold
import com.velrivex.design.utils.TextUtil
import com.velrivex.design.widgets.SimpleTextDialog
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.spotearn.R

class EarnAssetDetailsAction(
    val fragment: EarnAssetDetailsFragment,
    val action: Int
) : Function0<Unit> {
    override fun invoke() {
        when (action) {
            0 -> {
                // Leaves the screen through the hosting activity's back handling.
                fragment.requireActivity().onBackPressed()
            }

            1 -> {
                DataAnalysis.trackEvent(
                    "Earn_OrderDetailsPage_HoldingAmount_Click",
                    fragment.getAnalyticsParams()
                )
                SimpleTextDialog(
                    fragment.binding.root.context,
                    fragment.binding.root.context.getString(R.string.flexi_max_hold_amount_title),
                    fragment.binding.root.context.getString(R.string.flexi_max_hold_amount_tip)
                ).showDialog()
            }

            2 -> {
                DataAnalysis.trackEvent(
                    "Earn_OrderDetailsPage_AccruedInterest_Click",
                    fragment.getAnalyticsParams()
                )
                // The dialog text runs, line by line: a bold interest heading with a colon, its
                // tip, a bold cumulative heading with a colon, the total-interest tip, and then
                // the history tip.
                val builder = SpannableStringBuilder()
                    .append(SpannableString("${fragment.requireContext().getString(R.string.flexi_max_interest)}:").apply {
                        setBold()
                    })
                    .append("\n")
                    .append(fragment.requireContext().getString(R.string.flexi_max_interest_tip))
                    .append("\n")
                    .append(SpannableString("${fragment.requireContext().getString(R.string.cumulative)}:").apply {
                        setBold()
                    })
                    .append("\n")
                    .append(fragment.requireContext().getString(R.string.flexi_max_total_interest_tip))
                    .append("\n")
                    .append(fragment.requireContext().getString(R.string.flexi_max_hostory_tip))

                // The title is left empty, so the dialog shows only the built text.
                val simpleTextDialog = SimpleTextDialog(
                    fragment.binding.root.context,
                    "",
                    builder
                )

                // Makes the "history order" text in the dialog content clickable
                TextUtil.setClickableText(builder, fragment.requireContext().getString(R.string.history_order),
                    getThemeColor(R.attr.design_greenLine, fragment.requireContext(), R.color.design_GRN900), simpleTextDialog.contentTV, false,
                    false, { DialogConfirmAction(simpleTextDialog, fragment).invoke() }
                )

                // The dialog is shown only after the clickable span has been attached to its
                // content view.
                simpleTextDialog.showDialog()
            }

            3 -> {
                // Code 3 does nothing itself and leaves the whole reaction to the fragment.
                fragment.actionCallbacks.invoke()
            }

            else -> {
                // Taps do nothing while the arrow is hidden.
                if (fragment.binding.rateArrow.visibility == View.VISIBLE) {
                    // A rotation of 0 counts as unfolded. For example, 0 becomes 180 and the
                    // section is hidden. Any other rotation, such as 180 or 90, becomes 0 and the
                    // section is shown again.
                    if (fragment.binding.rateArrow.rotation == 0f) {
                        fragment.binding.rateArrow.rotation = 180f
                        fragment.binding.risingRateLayout.visibility = View.GONE
                    } else {
                        fragment.binding.rateArrow.rotation = 0f
                        fragment.binding.risingRateLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
