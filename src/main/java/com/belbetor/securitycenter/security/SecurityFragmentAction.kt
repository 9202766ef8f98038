/*
 * Wraps an integer action code as a no-argument function that acts on a SecurityFragment when
 * invoked. Code 0 either refreshes security data and rechecks the pin state or opens the security
 * center, and then returns true. Codes 1 and 2 navigate to other screens, and code 3 and any other
 * code open the security level sheet. The result is typed Any, so for every code except 0 it is
 * whatever the navigate or sheet call returns.
 */
package com.belbetor.securitycenter.security

import androidx.navigation.fragment.findNavController
import com.belbetor.securitycenter.R

class SecurityFragmentAction(private val fragment: SecurityFragment, private val action: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                fragment.run {
                    // When checkecStatus is set, the provider is reset and the pin state is
                    // re-checked. Otherwise the security center is shown.
                    if (binding.pinSwitch.checkecStatus) {
                        (viewModel as SecurityViewModel).run {
                            // The data refresh runs before the pin-state check in this branch.
                            securityCenterDataProvider.refreshSecurityData()
                            checkPinState()
                        }
                    } else {
                        securityCenterActionProvider.showSecurityCenter(requireActivity())
                    }
                }
                true
            }
            1 -> {
                fragment.run {
                    findNavController().navigate(R.id.action_navigate_passkey_list)
                }
            }
            2 -> {
                fragment.run {
                    // The destination depends on the view model: if isGoogleEnabled() is true it
                    // goes to the GA screen, otherwise to the GA intro.
                    if ((viewModel as SecurityViewModel).isGoogleEnabled()) {
                        findNavController().navigate(R.id.action_navigate_ga)
                    } else {
                        findNavController().navigate(R.id.action_navigate_ga_intro)
                    }
                }
            }
            3 -> {
                fragment.showSecurityLevelSheet()
            }
            else -> {
                fragment.showSecurityLevelSheet()
            }
        }
    }

}
