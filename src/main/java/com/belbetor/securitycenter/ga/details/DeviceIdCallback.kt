/*
 * Invoked as a no-argument function, pastes clipboard text into the details view model as the GA
 * code.
 */
package com.belbetor.securitycenter.ga.details

import com.belbetor.common.utils.AppUtils

class DeviceIdCallback(private val fragment: GADetailsFragment) : () -> Unit{
    override fun invoke() {
        val zeroIndex = GADetailsFragment.zeroIndex
        val deviceIdText = AppUtils.getClipboardText(fragment.requireContext())
        // Empty clipboard text leaves the current code unchanged.
        if (deviceIdText.isNotEmpty()) {
            (fragment.viewModel as GADetailsViewModel).updateGaCode(deviceIdText)
        }
    }
}
