/*
 * Keeps the sign-up input in step with the view model's auth type: Email selects email mode and
 * the email hint, and every other type selects phone mode and the phone hint.
 */
package com.belbetor.authentication.register

import com.belbetor.authentication.R
import com.belbetor.common.AuthType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal suspend fun SignUpFragment.observeAuthType() {
    // Mapping and then applying distinctUntilChanged means other state updates never reset the
    // input; only an actual change of auth type does.
    viewModel.state.map { it.authType }.distinctUntilChanged().collectLatest {
        if (it == AuthType.Email) {
            binding.userInfoContainer.setEmailType(true)
            binding.userInfoContainer.authInput.viewInput.hint = context?.getString(R.string.email)
        } else {
            binding.userInfoContainer.setEmailType(false)
            binding.userInfoContainer.authInput.viewInput.hint = context?.getString(R.string.phone)
        }
    }
}
