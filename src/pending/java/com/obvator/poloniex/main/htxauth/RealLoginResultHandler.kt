/*
 * Forwards a real login result to the view model's processLoginResult, first clearing the stored
 * MFA token and captcha parameter when the result is an error.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.login.LoginResult

class RealLoginResultHandler(
    private val viewModel: HTXBindNewLoginViewModel,
) {
    suspend operator fun invoke(realLoginResult: LoginResult) {
        if (realLoginResult is LoginResult.Error) {
            viewModel.setMfaToken(null)
            viewModel.setCaptchaParam(null)
        }
        viewModel.processLoginResult(realLoginResult)
    }
}
