package com.belbetor.authentication.login

import com.belbetor.common.AuthType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

/** Переключает поле ввода на почту, если тип авторизации — [AuthType.Email]. */
internal suspend fun LoginFragment.observeAuthType() {
    // distinctUntilChanged skips repeated types; null and any type other than Email give non-email
    // input.
    AuthTypeFlow(viewModel.state)
        .distinctUntilChanged()
        .collectLatest { authType -> binding.userInfoContainer.setEmailType(authType == AuthType.Email) }
}
