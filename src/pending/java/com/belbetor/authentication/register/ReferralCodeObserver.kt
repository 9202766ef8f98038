/*
 * Keeps the referral field's error text in step with the view model's referral code. Each state is
 * reduced to a valid flag, and the error is set only when that flag is false.
 */
package com.belbetor.authentication.register

import com.belbetor.authentication.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class ReferralCodeObserver(private val fragment: SignUpFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An empty referral code is valid; otherwise it must match the view model's pattern.
        fragment.viewModel.state.map {
            val code = it.referralCode
            // A null or blank code returns true before the matcher runs, so the pattern is never
            // given a null.
            code.isNullOrBlank() || SignUpViewModel.ALPHANUMERIC_8_PATTERN.matcher(code).matches()
        }.distinctUntilChanged().collectLatest {
            if (it) {
                fragment.binding.referralCodeInput.errorText = null
            } else {
                fragment.binding.referralCodeInput.errorText = fragment.requireContext()
                    .getString(R.string.invalid_referral_code)
            }
        }
    }
}
