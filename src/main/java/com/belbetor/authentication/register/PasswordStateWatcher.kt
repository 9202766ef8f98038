/*
 * Writes each edited password directly into the view model's mutable state and keeps the other
 * fields of that state.
 */
package com.belbetor.authentication.register

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.update

class PasswordStateWatcher(val fragment: SignUpFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        val password = p0.toString()
        // update applies the copy atomically and retries it if the state changed at the same time.
        fragment.viewModel.mutableState.update {
            it.copy(password = password)
        }
    }
}
