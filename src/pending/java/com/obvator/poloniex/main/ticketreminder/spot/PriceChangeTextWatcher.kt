/*
 * Checks the price-change field after every edit and enables the create-reminder button only for a
 * value from 1 to 10000; empty input just disables it, while out-of-range input also shows a
 * negative toast.
 */
package com.obvator.poloniex.main.ticketreminder.spot

import android.text.Editable
import android.text.TextWatcher
import com.velrivex.design.extensions.performHaptic
import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class PriceChangeTextWatcher(
    private val fragment: SpotPriceChangeReminderFragment,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        with(fragment) {
            // The haptic fires on every edit, including deletions and edits that leave the field
            // empty.
            binding.etPriceChange.performHaptic()
            val string = editable.toString()
            if (string.isEmpty()) {
                binding.createReminder.isEnabled = false
                return
            } else if (string.toDouble() < 1.0 || string.toDouble() > 10000) {
                PoloToast.show(
                    binding.root.context,
                    R.string.amplitude_price_range_tip,
                    PoloToast.Duration.SHORT,
                    R.drawable.design_svg_polotoast_negative,
                )
                binding.createReminder.isEnabled = false
                return
            }
            binding.createReminder.isEnabled = true
        }
    }
}
