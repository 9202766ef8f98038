/*
 * After each edit of the address field, refreshes its typeface and switches three icons. A
 * non-empty, focused field shows iconThree alone; otherwise iconOne shows, and iconFive shows
 * unless the view model's submit state is true.
 */
package com.obvator.poloniex.main.withdrawal2.currency

import android.text.Editable
import android.text.TextWatcher
import android.view.View

internal class AddressTextWatcher(
    val fragment: WithdrawalFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        with(WithdrawalFragment) { fragment.updateTypeface(fragment.binding.addressInput) }

        // Text left in the field after it loses focus goes to the else branch, just like an empty
        // field.
        if (s.toString().isNotEmpty() && fragment.binding.addressInput.hasFocus()) {
            fragment.binding.iconThree.visibility = View.VISIBLE
            fragment.binding.iconOne.visibility = View.GONE
            fragment.binding.iconFive.visibility = View.GONE
        } else {
            fragment.binding.iconThree.visibility = View.GONE
            fragment.binding.iconOne.visibility = View.VISIBLE

            // A null submitState value is not equal to true, so iconFive is shown in that case.
            if (fragment.viewModel.submitState.value == true) {
                fragment.binding.iconFive.visibility = View.GONE
            } else {
                fragment.binding.iconFive.visibility = View.VISIBLE
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Do nothing
    }
}
