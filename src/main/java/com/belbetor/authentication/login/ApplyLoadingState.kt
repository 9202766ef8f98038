package com.belbetor.authentication.login

/** Applies loading-state changes to the login button. */
internal fun LoginFragment.applyLoadingState(isLoading: Boolean) {
    // Each call sets the button to match the flag, whatever its current state.
    if (isLoading) binding.loginButton.startLoading() else binding.loginButton.stopLoading()
}
