/*
 * Sets the certification text and the status indicator from the last verified entry of a
 * KycAuthStatus; if no entry is verified, the views are left unchanged.
 */
package com.obvator.poloniex.main.me

import android.view.View
import com.velrivex.poloniex.domain.model.kyc.KycAuthStatus
import com.obvator.poloniex.R
import kotlinx.coroutines.flow.FlowCollector

internal class KycStatusUpdater(private val fragment: MeFragment) :
    FlowCollector<KycAuthStatus> {

    override suspend fun emit(value: KycAuthStatus) {
        with(fragment) {
            // The last verified auth level decides what is shown
            value.authLevels.lastOrNull { it.isVerified }?.run {
                // Any level above 1 counts as advanced, so level 2 shows kyc_advance_certification
                // and level 1 shows the base text.
                if (authLevel > 1) {
                    binding.tvKycLevel.setText(R.string.kyc_advance_certification)
                } else {
                    binding.tvKycLevel.setText(R.string.kyc_base_certification)
                }
                // The indicator is shown only when authState is 3 or 5; every other state hides
                // it.
                if (authState != 3 && authState != 5) {
                    binding.kycStatusIndicator.visibility = View.GONE
                } else {
                    binding.kycStatusIndicator.visibility = View.VISIBLE
                }
            }
        }
    }
}
