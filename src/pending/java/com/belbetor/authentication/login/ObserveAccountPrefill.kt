package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest

/** Applies account prefills to the login form fields. */
internal suspend fun LoginFragment.observeAccountPrefill() {
    viewModel.accountPrefill.collectLatest { (email, zone) ->
        binding.userInfoContainer.authInput.setText(email)
        // The email is always set; a null zone leaves the current flag text unchanged.
        if (zone != null) binding.userInfoContainer.setFlagText(zone)
        else Unit
    }
}
