/*
 * Sends each saved-account list to onCachedAccounts and cancels any unfinished run when a newer
 * list arrives.
 */
package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest

internal suspend fun LoginViewModel.observeCachedAccounts() {
    accountManager
        .getAccountSaved()
        .collectLatest(this::onCachedAccounts)
}
