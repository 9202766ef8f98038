/*
 * Shows or clears an error on the confirm-password input, based on whether the confirmation
 * mismatches.
 */
package com.belbetor.securitycenter.changepassword

import com.belbetor.securitycenter.R

internal class ConfirmMismatchCollector(private val fragment: ChangePasswordFragment) {
    suspend operator fun invoke(mismatch: Boolean) {
        if (mismatch) {
            fragment.binding.confirmPasswordInput.setErrorText(
                fragment.getString(R.string.confirmation_inconsistent)
            )
        } else {
            // A null clears any mismatch error shown before.
            fragment.binding.confirmPasswordInput.setErrorText(null)
        }
    }
}
