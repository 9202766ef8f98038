package com.belbetor.authentication.login

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take

/** Берёт первое состояние с [LoginViewModel.UiState.oauthUrl] и собирает его строку. */
internal suspend fun LoginFragment.observeOauthUrl() {
    // The filter runs before take(1), so only the first non-null URL passes and collection then
    // ends.
    ObserveData6Map(
        viewModel.state
            .filter { it.oauthUrl != null }
            .take(1)
    ).collectLatest { /* no-op */ }
}
