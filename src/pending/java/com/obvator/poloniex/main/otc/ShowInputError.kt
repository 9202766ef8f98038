/*
 * Shows or hides the fragment's input error label from an error type. NONE hides the label, and
 * the three known limit errors show a matching message.
 */
package com.obvator.poloniex.main.otc

import android.view.View
import androidx.core.view.isVisible
import com.velrivex.poloniex.domain.model.otc.OtcInputErrorType
import com.obvator.poloniex.R

internal fun OtcBuyFragment.showInputError(
    errorType: OtcInputErrorType
) {
    if (errorType == OtcInputErrorType.NONE) {
        // GONE rather than invisible, so the hidden label takes no layout space.
        binding.inputError.visibility = View.GONE
    } else {
        binding.inputError.isVisible = true
        // Any other non-NONE type shows the label with empty text.
        binding.inputError.text = when (errorType) {
            OtcInputErrorType.LESS_THAN_MINIMUM ->
                getString(R.string.input_less_than_min_amount)
            OtcInputErrorType.BIGGER_THAN_MAXIMUM ->
                getString(R.string.larger_than_max)
            OtcInputErrorType.BIGGER_THAN_AVAILABLE ->
                getString(R.string.insufficient_balance)
            else -> ""
        }
    }
}
