/*
 * Keeps the view model's phone code in step with the typed text and hides the phone code error on
 * each edit.
 */
package com.belbetor.securityverify.verify

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.update

class PhoneCodeWatcher(private val fragment: SecurityVerifyFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The copy keeps every other field, and update retries if the state changed in the
        // meantime.
        fragment.viewModel.mutableState.update {
            it.copy(
                phoneCode = SecurityVerifyFragmentViewModel.extractSixDigits(s.toString())
            )
        }
        fragment.binding.phoneCodeError.show(false)
    }
}
