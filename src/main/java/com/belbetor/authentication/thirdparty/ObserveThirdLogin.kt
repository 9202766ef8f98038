/*
 * Routes each third-party login result from the view model: a blank email shows a warning dialog,
 * no enabled factor finishes the login with the token, otherwise the token is kept and security
 * verification is launched.
 */
package com.belbetor.authentication.thirdparty

import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.securityverify.SecurityVerifyActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ThirdBindFragment.observeThirdLogin() {
    viewModel.thirdLoginFlow.collectLatest { data ->
        when {
            data.email.isNullOrBlank() -> ThirdLoginWarnDialog(requireContext()).apply { dialog.show() }
            // No second factor to verify: finish the login right away
            data.mfas.isAllFalse() -> viewModel.loginMfa(data.token)
            else -> {
                mfaToken = data.token
                // Email is non-blank here, so its empty fallback only satisfies the non-null map
                // type, while a null phone becomes empty.
                securityVerifyLauncher.launch(SecurityVerifyActivity.newIntent(
                    requireContext(),
                    data.mfas,
                    BizType.LOGIN,
                    extraParam = mapOf("token" to data.token),
                    returnCode = true,
                    userParam = mapOf("email" to (data.email ?: ""), "phone" to (data.phone ?: "")))
                )
            }
        }
    }
}
