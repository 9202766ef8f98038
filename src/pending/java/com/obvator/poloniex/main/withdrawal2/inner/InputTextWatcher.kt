/*
 * Reacts to each edit of the account input. It updates the input's decorations and, only when
 * allowed, refreshes the fragment's state. It reads the binding through the fragment on every call
 * rather than keeping its own reference.
 */
package com.obvator.poloniex.main.withdrawal2.inner

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWithdrawalInnerTransferBinding

class InputTextWatcher(private val fragment: WithDrawlInnerTransferFragment) : TextWatcher {
    private val binding: FragmentWithdrawalInnerTransferBinding
        get() = fragment.binding

    override fun afterTextChanged(s: Editable?) {
        fragment.highlightInput(binding.etInput)
        binding.btnClear.visibility =
            if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Any edit hides a previously shown account error and restores the default input
        // background, whether or not the new text is valid.
        binding.accountErrorText.visibility = View.GONE
        binding.accountInputLayout.background =
            fragment.requireContext().getDrawable(R.drawable.bg_light_gray200_dark800_corner_4)
        // Empty input or an outstanding amount error leaves the state untouched. From this
        // watcher, refreshState only runs for a non-empty account while hasAmountError is false.
        if (!s.isNullOrEmpty() && !fragment.hasAmountError())
            fragment.refreshState()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
