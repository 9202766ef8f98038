/*
 * Clears the password error in the login view model's state after every edit and leaves the other
 * state fields as they were. The two earlier callbacks do nothing.
 */
package com.belbetor.authentication.login

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.update

class ClearStateTextWatcher(private val fragment: LoginFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.mutableState.update {
            it.copy(passwordError = null)
        }
    }

}
