/*
 * TextWatcher that copies the edited text into passwordConfirm of the view model's state after
 * every edit; the other two callbacks do nothing.
 */
package com.belbetor.securitycenter.changepassword

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.update

class SetUpViewsLambda11TextWatcher(
    val fragment: ChangePasswordFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        // A null Editable is stored as an empty string.
        fragment.viewModel.mutableState.update { it.copy(passwordConfirm = s?.toString().orEmpty()) }
    }
}
