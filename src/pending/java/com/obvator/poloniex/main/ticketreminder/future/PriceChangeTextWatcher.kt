/*
 * Checks the price change field on every edit and enables the create-reminder button only for
 * values from 1 to 10000, inclusive. Empty text disables the button without a toast. Out-of-range
 * values disable it and also show a hint toast.
 */
package com.obvator.poloniex.main.ticketreminder.future

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.extensions.performHaptic
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class PriceChangeTextWatcher(private val fragment: FuturePriceChangeReminderFragment) : TextWatcher {
    private val binding get() = fragment.binding

    override fun afterTextChanged(s: Editable?) {
        // The haptic fires on every edit, including edits that leave the field empty.
        binding.etPriceChange.performHaptic()
        val text = s.toString()
        if (text.isEmpty()) {
            binding.createReminder.isEnabled = false
        } else if (text.toDouble() < 1.0 || text.toDouble() > 10000.0) {
            // Values outside 1..10000 are rejected with a hint toast
            PoloToast.show(
                binding.root.context,
                R.string.amplitude_price_range_tip,
                PoloToast.Duration.SHORT,
                R.drawable.design_svg_polotoast_negative
            )
            // For example, 0.5 or 10000.5 end up here, while 1 and 10000 are accepted.
            binding.createReminder.isEnabled = false
        } else {
            binding.createReminder.isEnabled = true
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
