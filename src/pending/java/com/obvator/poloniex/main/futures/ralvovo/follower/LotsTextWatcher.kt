/*
 * On every edit of the lots input, clears the lots error, mirrors the value into lotsText and
 * refreshes the confirm button state.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.text.Editable
import android.text.TextWatcher
import com.obvator.poloniex.R

class LotsTextWatcher(
    private val fragment: FuturesCTFollowerConfigFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.showLotsError(null)
        val binding = fragment.binding
        // Shows the typed text, a space and the localized lots word, so an empty input shows only
        // a space before the word.
        binding.lotsText.text =
            "${binding.lotsInput.text} ${fragment.requireContext().getString(R.string.lots)}"
        fragment.updateConfirmEnabled()
    }
}
