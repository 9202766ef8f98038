/*
 * Runs one of three actions chosen by kind: 0 builds the C2C pager adapter from the child fragment
 * manager and lifecycle, 1 opens the kyc link through the navigation manager, and any other value
 * starts the security center.
 */
package com.obvator.poloniex.main.otc.home.c2c

import com.belbetor.securitycenter.SecurityCenterActivity

class OtcC2CFragmentAction(private val fragment: OtcC2CFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.C2CPagerAdapter(fragment.childFragmentManager, fragment.lifecycle)
            1 -> {
                com.jallelor.sdk.SdkHelpers.openLink("kyc", "parse(...)", fragment.navigationManager)
                Unit
            }
            else -> fragment.startActivity(SecurityCenterActivity.newIntent(fragment.requireContext(), true))
        }
    }
}
