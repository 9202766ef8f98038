/*
 * TextWatcher that stores the edited text as oldPassword in the view model's mutable state after
 * each change.
 */
package com.belbetor.securitycenter.changepassword

import android.text.Editable
import android.text.TextWatcher
import kotlinx.coroutines.flow.update

class SetUpViewsTextWatcher(val fragment: ChangePasswordFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        // update re-applies the copy if another writer changed the state meanwhile, keeping that
        // writer's fields.
        fragment.viewModel.mutableState.update {
            it.copy(oldPassword = editable.toString())
        }
    }
}
