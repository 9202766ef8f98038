/*
 * Keeps the view model's phone code in step with the code input field and clears the field's error
 * state on every edit.
 */
package com.belbetor.securityverify.verify

import android.text.Editable
import android.text.TextWatcher

class SecurityVerifyTextWatcher(
    private val fragment: SecurityVerifyFragment
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.setPhoneCode(s.toString())
        fragment.binding.verifyCodeInput.setErrorState(false)
    }
}
