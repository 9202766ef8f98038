/*
 * Shows each of three clear buttons only while its text field has focus and holds text, with the
 * action code choosing the pair: 0 for the address name, 1 for the inner address name and any
 * other code for the receiver.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View

class NewAddressFocusListener(val fragment: NewAddressFragment, val action: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (action) {
            0 -> {
                // Losing focus hides the button even when text remains, and gaining focus on an
                // empty field keeps it hidden. The check runs only when focus changes, not while
                // the user types.
                fragment.binding.btnClearAddressName.visibility = if (hasFocus) {
                    if (fragment.binding.etAddressName.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                } else {
                    View.GONE
                }
            }
            1 -> {
                fragment.binding.ivClearAddressName.visibility = if (hasFocus) {
                    if (fragment.binding.etInnerAddressName.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                } else {
                    View.GONE
                }
            }
            else -> {
                fragment.binding.btnClear.visibility = if (hasFocus) {
                    if (fragment.binding.etReceiver.text.isNullOrEmpty()) View.GONE else View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
    }
}
