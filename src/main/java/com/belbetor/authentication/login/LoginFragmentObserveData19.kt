package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.model.AccountSaved

// File: LoginFragmentObserveData19.kt
internal fun LoginFragment.observeData19(it: List<AccountSaved>) {
    // The saved-account dropdown is offered only when at least one saved account exists.
    this@observeData19.binding.userInfoContainer.authInput.setShowDropDown(it.isNotEmpty())
}
