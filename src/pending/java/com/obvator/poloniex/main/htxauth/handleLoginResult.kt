/*
 * Reacts to a login result for the bind-login fragment. An MFA-needed result either finishes MFA
 * at once or opens the security verification screen through the fragment's launcher. An error
 * result shows an auth error using the fragment's bottom sheet, and any other result is ignored
 * here.
 */
package com.obvator.poloniex.main.htxauth

import com.velrivex.poloniex.domain.login.LoginResult
import com.velrivex.poloniex.domain.model.BizType
import com.obvator.poloniex.R
import com.belbetor.commonui.utils.showAuthError
import com.belbetor.securityverify.SecurityVerifyActivity

/**
 * Continues the login directly when no security item is required, otherwise opens the security verification.
 */
internal fun handleLoginResult(
    htxBindNewLoginFragment: HTXBindNewLoginFragment,
    loginResult: LoginResult,
) {
    when (loginResult) {
        is LoginResult.MfaNeeded -> {
            // isAllFalse means no security item has to be checked, so loginMfa gets the token and
            // null for its three other arguments.
            if (loginResult.securityItems.isAllFalse()) {
                htxBindNewLoginFragment.viewModel.loginMfa(loginResult.token, null, null, null)
            } else {
                // The token is kept on the fragment as well as being passed in the intent extras.
                htxBindNewLoginFragment.mfaToken = loginResult.token
                htxBindNewLoginFragment.securityVerifyLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        context = htxBindNewLoginFragment.requireContext(),
                        securityItems = loginResult.securityItems,
                        bizType = BizType.LOGIN,
                        extra = mapOf("token" to loginResult.token),
                        isLogin = true,
                        emailPhoneMap = mapOf(
                            "email" to (loginResult.emailMask ?: ""),
                            "phone" to (loginResult.phoneMask ?: "")
                        )
                    )
                )
            }
        }

        else -> {
            if (loginResult is LoginResult.Error) {
                showAuthError(
                    htxBindNewLoginFragment.requireContext(),
                    loginResult.code,
                    loginResult.title ?: loginResult.message ?: htxBindNewLoginFragment.requireContext()
                        .getString(R.string.something_went_wrong_try_again, loginResult.code),
                    true,
                    htxBindNewLoginFragment.loginErrorBottomSheet,
                )
            }
        }
    }
}
