/*
 * Reacts to each edit of the amount field. It highlights the input, stores the parsed amount in
 * the view model and publishes that amount's validation result as a UI error event. It then
 * refreshes the screen state and mirrors the raw text into amountText.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.extensions.toBigDecimalOrZero
import com.obvator.poloniex.databinding.FragmentWithdrawalInnerTransferBinding
import com.obvator.poloniex.extensions.setOrPostValue
import java.math.BigDecimal

/**
 * 输入数量监听
 */
class AmountTextWatcher(private val fragment: WithDrawlInnerTransferFragment) : TextWatcher {
    private val binding: FragmentWithdrawalInnerTransferBinding
        get() = fragment.binding

    override fun afterTextChanged(s: Editable?) {
        fragment.highlightInput(binding.amountInput)
        // Null or empty text becomes zero directly, so only non-empty strings reach
        // toBigDecimalOrZero.
        fragment.viewModel.amount = (if (s != null && s.isNotEmpty()) s.toString()
            .toBigDecimalOrZero() else BigDecimal.ZERO)
        // Must follow the assignment above, because validateAmount reads viewModel.amount and
        // would otherwise validate the previous value.
        fragment.viewModel.uiErrorEvent.setOrPostValue(fragment.viewModel.validateAmount())
        fragment.refreshState()
        binding.amountText.text = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
