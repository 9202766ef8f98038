package com.belbetor.authentication.login

import com.belbetor.authentication.thirdparty.RegLoginAccountDialog
import kotlinx.coroutines.flow.collectLatest

// File: LoginFragmentCaptchaErrorObserver.kt
internal suspend fun LoginFragment.observeCaptchaError() {
    // collectLatest cancels an unfinished handler when a newer result arrives.
    this@observeCaptchaError.viewModel.captchaError.collectLatest { data ->
                    if (data.binded) {
                        // A linked account logs in directly with the third-party token.
                        viewModel.thirdPartyLogin(data.thirdToken)
                    } else {
                        // Account not bound yet: offer to register or link it
                        // The dialog's choice goes to binding (true) or to sign-up (false) with the token.
                        RegLoginAccountDialog(requireContext(), AccountAction(2, this, data)).bottomSheet.show()
                    }

                }
}
