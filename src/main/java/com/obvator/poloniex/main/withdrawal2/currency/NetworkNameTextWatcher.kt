/*
 * Re-runs the fragment's updateTypeface on binding.networkName after every edit of that field,
 * inside the WithdrawalFragment companion scope; the before-change and on-change callbacks do
 * nothing.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.text.Editable
import android.text.TextWatcher

internal class NetworkNameTextWatcher(
    val fragment: WithdrawalFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        with(WithdrawalFragment) { fragment.updateTypeface(fragment.binding.networkName) }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }
}
