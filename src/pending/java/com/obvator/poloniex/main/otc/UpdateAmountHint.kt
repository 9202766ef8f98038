/*
 * Switches the amount field between fiat-amount entry (0) and crypto-quantity entry (1). It shows
 * the matching unit label, sets a resized hint, and refills the field from the view model's stored
 * value.
 */
package com.obvator.poloniex.main.otc

import android.text.SpannableString
import android.view.View
import com.velrivex.design.extensions.setAbsoluteSize
import com.velrivex.design.utils.ViewUtils
import com.obvator.poloniex.R

// inputType 0: amount input, 1: quantity input
internal fun OtcBuyFragment.updateAmountHint(inputType: Int) {
    val amountHint = when (inputType) {
        0 -> {
            binding.fiatCurrency.visibility = View.VISIBLE
            binding.cryptoAssetName.visibility = View.GONE
            if (viewModel.isSell) {
                R.string.input_buy_amount_hint
            } else {
                R.string.input_sell_amount_hint
            }
        }
        1 -> {
            binding.fiatCurrency.visibility = View.GONE
            binding.cryptoAssetName.visibility = View.VISIBLE
            // The asset name is set only when a quote exists; otherwise the label keeps its old
            // text.
            viewModel.state.value.otcOrderQuote?.let {
                binding.cryptoAssetName.text = it.cryptoAssetName
            }
            if (viewModel.isSell) {
                R.string.input_buy_quantity_hint
            } else {
                R.string.input_sell_quantity_hint
            }
        }
        else -> -1
    }
    // Unknown types give -1 and leave the current hint as it is. Resource ids are positive, so
    // real hints pass this check.
    if (amountHint > 0) {
        val hint = SpannableString(getString(amountHint))
        hint.setAbsoluteSize(ViewUtils.spToPixels(14f))
        binding.amountInput.hint = hint
    }

    // Every type except 1, unknown ones included, restores the fiat amount; a null value clears
    // the field.
    if (inputType == 1) {
        binding.amountInput.text = viewModel.amount?.toString() ?: ""
    } else {
        binding.amountInput.text = viewModel.fiatAmount?.toString() ?: ""
    }
}
