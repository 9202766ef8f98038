/*
 * Suspends until cancelled, switching the change-password button between ETHEREAL_PRIMARY and
 * DISABLED as oldPassword gains or loses non-whitespace text.
 */
package com.belbetor.securitycenter.changepassword

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ObserveData7(
    private val fragment: ChangePasswordFragment
) {
    suspend operator fun invoke() {
        // distinctUntilChanged calls setType only when the flag flips.
        ObserveData7MapFlow(fragment.viewModel.state)
            .distinctUntilChanged()
            .collect { isBtnEnabled ->
                val buttonType = if (isBtnEnabled) PoloButtonType.ETHEREAL_PRIMARY else PoloButtonType.DISABLED
                fragment.binding.changePasswordButton.setType(buttonType)
            }
    }
}
