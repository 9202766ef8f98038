/*
 * Maps an integer action code to a no-argument callback for the MyInfoFragment screen: going back,
 * opening KYC verification, or toggling the phone or email display. Turning a toggle on goes
 * through a biometric prompt, and fragment.pendingUpdate records which field is involved (1 for
 * phone, 2 for email). Turning a toggle off restores the masked text directly.
 */
package com.obvator.poloniex.main.me

import android.net.Uri
import com.obvator.poloniex.databinding.MyInfoControllerBinding
import com.obvator.poloniex.navigateToUri
import com.belbetor.common.analytics.DataAnalysis

class MyInfoFragmentActions(private val action: Int, private val fragment: MyInfoFragment) : () -> Any? {

    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                MyInfoFragment.initialState
                fragment.activity?.onBackPressed()
                Unit
            }

            1 -> {
                // subscribe() starts the navigation, and the analytics event is logged right after
                // without waiting for the navigation result.
                navigateToUri(Uri.parse("/kyc"), fragment.navigationManager).subscribe()
                DataAnalysis.trackSimpleEvent("kyc_profile_verify_click")
            }

            2 -> {
                MyInfoFragment.initialState
                val binding = fragment.binding as MyInfoControllerBinding
                // This branch never marks the toggle selected; it only records pendingUpdate and
                // shows the prompt. A state with no customer sets the text to null.
                if (!binding.phoneToggle.isSelected) {
                    fragment.pendingUpdate = 1
                    fragment.showBiometricPrompt()
                } else {
                    binding.phoneToggle.isSelected = false
                    binding.tvPhone.text =
                        (fragment.viewModel as MyInfoViewModel).state.value.customer?.showMaskPhone
                }
                Unit
            }

            else -> {
                // Any code other than 0, 1 or 2 lands here and handles the email toggle, the same
                // way as the phone branch but with pendingUpdate 2.
                MyInfoFragment.initialState
                val binding = fragment.binding as MyInfoControllerBinding
                if (!binding.emailToggle.isSelected) {
                    fragment.pendingUpdate = 2
                    fragment.showBiometricPrompt()
                } else {
                    binding.emailToggle.isSelected = false
                    binding.tvEmail.text =
                        (fragment.viewModel as MyInfoViewModel).state.value.customer?.accountInfo?.maskEmail
                }
                Unit
            }
        }
    }
}
