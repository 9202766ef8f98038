/*
 * Shows the amount field's clear icon only while the field holds text and has focus, checking
 * after each edit; the before and on change callbacks do nothing.
 */
package com.obvator.poloniex.main.nts.transfer2

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obvator.poloniex.databinding.TransferBalancesControllerBinding

public class AmountTextWatcher(
    public val fragment: TransferFragment,
) : TextWatcher {
    public override fun afterTextChanged(s: Editable?) {
        // Fetches the binding from the fragment on every call, so the watcher keeps no view
        // references of its own.
        val binding = fragment.binding as TransferBalancesControllerBinding
        if (s.toString().isNotEmpty() && binding.amountInput.hasFocus()) {
            binding.ivClearInput.visibility = View.VISIBLE
        } else {
            binding.ivClearInput.visibility = View.GONE
        }
    }

    public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* no-op */ }

    public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* no-op */ }
}
