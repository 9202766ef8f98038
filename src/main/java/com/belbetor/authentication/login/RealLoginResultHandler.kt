/*
 * Passes every login result to updateLoginResult, clearing token and captchaParam first in some
 * cases.
 */
package com.belbetor.authentication.login

import com.velrivex.poloniex.domain.login.LoginResult

internal suspend fun LoginViewModel.handleRealLoginResult(result: LoginResult) {
    when {
        // Only error codes 11017 and 11019 clear them; other errors leave both values set.
        result is LoginResult.Error && (result.code == 11017 || result.code == 11019) -> {
            token = null
            captchaParam = null
        }

        result is LoginResult.LoginSuccess -> {
            token = null
            captchaParam = null
        }
    }

    updateLoginResult(result)
}
