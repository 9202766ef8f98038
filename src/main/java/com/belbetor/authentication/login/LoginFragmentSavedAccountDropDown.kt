/*
 * Enables the login input's saved-account drop-down exactly when the given saved-account list is
 * non-empty.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.model.AccountSaved

// File: LoginFragmentSavedAccountDropDown.kt
internal fun LoginFragment.showSavedAccountDropDown(it: List<AccountSaved>) {
    this@showSavedAccountDropDown.binding.userInfoContainer.authInput.setShowDropDown(it.isNotEmpty())
}
