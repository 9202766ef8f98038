/*
 * Handles results for the order confirmation screen, chosen by an action code. Code 0 turns the
 * cancellable flag into a confirmation dialog, code 1 finishes a completed cancel, and any other
 * code renders the payment countdown. Code 0 expects a Boolean and the countdown a Long, so a
 * value of another type throws ClassCastException.
 */
package com.obvator.poloniex.main.otc

import androidx.core.content.res.ResourcesCompat
import com.velrivex.design.utils.TextUtil
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController

class OtcConfirmOrderCallback(
    val fragment: OtcConfirmOrderFragment,
    val action: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (action) {
            // Ask for confirmation before the order gets cancelled
            0 -> OtcConfirmCancelDialog(
                fragment.requireContext(),
                fragment.viewModel.cancelCount,
                value as Boolean,
                OtcConfirmOrderAction(fragment, 0)
            ).dialog.show()
            // Order cancelled: show its detail
            1 -> fragment.run {
                // Ends the loading state started by confirm action 0 before the screen is
                // replaced.
                binding.btnCancel.stopLoading()
                viewModel.orderId?.let { CommonController.replaceFragment?.invoke(OtcOrderBuyDetailFragment.newFragment(it)) }
            }
            // Payment countdown tick, value is the remaining seconds
            else -> fragment.run {
                val remaining = value as Long
                // Minutes and seconds, zero-padded: 125 seconds gives 02:05, and 3725 gives 62:05
                // because minutes are not wrapped at 60.
                val time = "%02d:%02d".format(remaining / 60, remaining % 60)
                val text = getString(R.string.pay_remain_time) + " " + time
                val font = ResourcesCompat.getFont(binding.root.context, R.font.design_sourcesans3_semibold)
                val size = SdkHelpers.getDimension(binding.root, R.dimen.font_18)
                val color = SdkHelpers.getThemeColorOrDefault(binding.root, "getContext(...)", R.attr.design_greenLine, R.color.design_GRN900)
                // The full label and the time substring are passed separately, together with the
                // font, size and theme color, and the result is written into the time view.
                TextUtil.setSpanText(text, time, font, size, color, binding.time)
                // When the countdown reaches zero, the order detail replaces this screen, and then
                // the view model and the fragment's disposables are cleared.
                if (remaining == 0L) {
                    viewModel.orderId?.let { CommonController.replaceFragment?.invoke(OtcOrderBuyDetailFragment.newFragment(it)) }
                    viewModel.clear()
                    compositeDisposable.clear()
                }
            }
        }
    }
}
