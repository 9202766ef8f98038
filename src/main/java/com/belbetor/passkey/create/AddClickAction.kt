/*
 * Click action for the passkey enable screen. Index 0 logs the add click with the screen position,
 * then asks the view model for security items and hands them to a SecurityVerifyLauncher. Any
 * other index closes the fragment.
 */
package com.belbetor.passkey.create

import com.belbetor.common.analytics.DataAnalysis

class AddClickAction(private val fragment: PasskeyEnableFragment, private val actionIndex: Int) :
    () -> Unit {
    override fun invoke() {
        when (actionIndex) {
            0 -> {
                DataAnalysis.trackEvent(
                    "uc_passkey_add_click", mapOf(
                        Pair("position", fragment.getPositionName())
                    )
                )

                (fragment.viewModel as PasskeyEnableViewModel).getSecurityItems(SecurityVerifyLauncher(fragment))
            }
            else -> {
                fragment.close()
            }
        }
    }
}
