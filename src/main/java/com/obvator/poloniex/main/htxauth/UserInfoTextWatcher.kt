package com.obvator.poloniex.main.htxauth

import android.text.Editable
import android.text.TextWatcher

/** Hands each edit of the account input to the view model, which also picks email or phone. */
class UserInfoTextWatcher(private val fragment: HTXBindNewLoginFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.onAccountInputChanged(s?.toString())
        // Editing the account clears its error.
        fragment.viewModel.setUserInfoError(null)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
