/*
 * Turns a failed request's code and message into an error toast, with action choosing the wording.
 * Code 0 shows the message alone. Any other code also stops the confirm button's loading state and
 * puts the code and message into the redeem-failure text.
 */
package com.obvator.poloniex.main.earn.redemption

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.SpotEarnRedemptionControllerBinding

/**
 * Shows an error toast for a failed redemption request, selected by [action].
 */
class RedemptionErrorHandler(private val fragment: SpotEarnRedemptionFragment, private val action: Int) : Function2<String, String, Unit> {
    override fun invoke(code: String, message: String) {
        when (action) {
            0 -> {
                val context = fragment.requireContext()
                var error = message
                if (message.isBlank()) {
                    // This runs only for a blank message, and code must then parse as an Int or
                    // toInt throws NumberFormatException.
                    error = fragment.getString(R.string.something_went_wrong_try_again, code.toInt())
                }
                PoloToast.show(context, error, iconId = R.drawable.design_ic_toast_error)
            }
            else -> {
                (fragment.binding as SpotEarnRedemptionControllerBinding).btnConfirm.stopLoading()
                var error = message
                // Unlike the first branch, only an empty message is replaced, so a whitespace-only
                // message is shown as it is.
                if (message.isEmpty()) {
                    error = fragment.getString(R.string.contact_customer_support)
                }
                // For example, code 500 and message Timeout give "(500)Timeout", with no space,
                // inside the redeem_fail text.
                val content = fragment.getString(R.string.redeem_fail,
                    StringBuilder().append("(").append(code).append(")").append(error).toString()
                )
                PoloToast.show(fragment.requireContext(), content, iconId = R.drawable.design_ic_toast_error)
            }
        }
    }
}
