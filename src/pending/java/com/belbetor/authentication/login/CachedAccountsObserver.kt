package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest

internal suspend fun LoginViewModel.observeCachedAccounts() {
    // collectLatest cancels an unfinished onCachedAccounts when a newer list arrives.
    accountManagerOf
        .e()
        .collectLatest(this::onCachedAccounts)
}
