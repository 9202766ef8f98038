/*
 * After every edit, passes the full password text to the view model's updatePassword; a null
 * Editable arrives as the string "null".
 */
package com.belbetor.authentication.register

import android.text.Editable
import android.text.TextWatcher

class PasswordUpdateWatcher(val fragment: SignUpFragment) : TextWatcher {

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

    }

    override fun afterTextChanged(p0: Editable?) {
        fragment.viewModel.updatePassword(p0.toString())
    }
}
