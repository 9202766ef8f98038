package com.belbetor.securitycenter.changepassword

internal class OldPasswordEnteredCollector(
    private val fragment: ChangePasswordFragment
) {
    // Clears the old password error as soon as something has been typed.
    suspend operator fun invoke(isBtnEnabled: Boolean) {
        // Emptying the field again does not bring the error back.
        if (isBtnEnabled) fragment.binding.oldPasswordInput.setErrorText("")
    }
}
