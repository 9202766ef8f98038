/*
 * Clears the amount error and recomputes the confirm button state on every edit of the amount
 * input; the before and after callbacks do nothing.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.text.Editable
import android.text.TextWatcher
import com.obvator.poloniex.main.futures.ralvovo.follower.FuturesCTFollowerConfigFragment.Companion.updateConfirmEnabled

class AmountTextWatcher(
    private val fragment: FuturesCTFollowerConfigFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        fragment.showAmountError(null)
        fragment.updateConfirmEnabled()
    }
}
