package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** Collects the saved accounts from the UI state whenever the list changes. */
internal suspend fun LoginFragment.observeSavedAccounts() {
    // Only changes to the saved-accounts list reach the screen, and collectLatest drops an
    // unfinished render when a newer list arrives.
    viewModel.state
        .map { it.accountSavedList }
        .distinctUntilChanged()
        .collectLatest { savedAccounts -> showSavedAccountDropDown(savedAccounts) }
}
