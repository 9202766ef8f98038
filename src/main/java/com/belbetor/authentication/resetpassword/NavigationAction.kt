/*
 * Wraps one of two navigation steps, chosen by kind, as a no-argument function that the view model
 * can run later.
 */
package com.belbetor.authentication.resetpassword

import androidx.navigation.fragment.findNavController
import com.belbetor.authentication.R
import com.belbetor.common.BaseFragment
import com.belbetor.commonui.country.CountrySelectionActivity

class NavigationAction(val fragment: BaseFragment<*, *>, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 casts to NewPasswordFragment, which throws ClassCastException for any other
            // fragment, and then follows the reset-success action.
            0 -> {
                fragment as NewPasswordFragment
                fragment.run {
                    findNavController().navigate(
                        R.id.resetSuccessAction
                    )
                }
            }
            else -> {
                // Every kind other than 0 casts to ResetPasswordFragment and starts the country
                // picker through that fragment's startLauncher.
                fragment as ResetPasswordFragment
                fragment.run {
                    startLauncher.launch(CountrySelectionActivity.newIntent(requireContext()))
                }
            }
        }
    }
}
