/*
 * Runs one step of the third KYC screen, chosen by an integer code and invoked as a no-argument
 * callback. Code 0 fetches a ticket through the fragment's view model, codes 1 to 3 open the
 * result screen, and any other code starts liveness verification. The liveness branch reads the
 * ticket the view model holds, so the ticket must already be loaded for the IXREREX path to be
 * taken. When permissions are missing, the call only requests them and returns without starting
 * verification.
 */
package com.obvator.poloniex.main.kyc

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixrerex.sdk.IxrerexSDK
import com.belbetor.common.analytics.DataAnalysis

class KycCertificationThirdAction(
    fragment : KycCertificationThirdFragment,
    private val action : Int
) : (()-> Unit) {

    private val fragment = fragment

    override fun invoke() {
        when(action) {
            0 -> {
                // Bundle.getInt gives 0 for a missing key, so the fallback of 1 applies only when
                // the fragment has no arguments at all.
                fragment.viewModel.getTicket2(fragment.arguments?.getInt("way") ?: 1, fragment.defaultOnError)
            }

            1 -> {
                // Only code 1 passes true; codes 2 and 3 behave identically.
                fragment.showResultFragment("IXREREX", true)
            }

            2 -> {
                fragment.showResultFragment("IXREREX", false)
            }

            3 -> {
                fragment.showResultFragment("IXREREX", false)
            }

            // start the liveness verification once the needed permissions are granted
            else -> {
                // 判断是否是jumio
                if (fragment.viewModel.ticket?.livingApi == "IXREREX") {
                    if (!IxrerexSDK.hasAllRequiredPermissions(fragment.requireContext())) {

                        val missingPermissions = IxrerexSDK.getMissingPermissions(fragment.requireContext())
                        fragment.activity?.let {
                            // Asked through the activity with request code 100, so the result
                            // reaches the activity rather than the fragment; if the fragment is
                            // detached, no request is made.
                            ActivityCompat.requestPermissions(it,
                                missingPermissions,
                                100)
                        }
                    }else{
                        // Even with all permissions granted, verification starts only when
                        // checkIxrerexSupported returns true.
                        if (fragment.checkIxrerexSupported()) {
                            DataAnalysis.trackSimpleEvent("kyc_liveVerify_click")
                            fragment.startLivenessVerify()
                        }
                    }
                } else {
                    // Also taken when the ticket is null, because the safe call then yields null,
                    // which never equals "IXREREX".
                    if (ContextCompat.checkSelfPermission(fragment.requireContext(),
                            Manifest.permission.CAMERA
                        )
                        != PackageManager.PERMISSION_GRANTED) {
                        // Requested on the fragment itself with code 4, unlike the SDK path above.
                        fragment.requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            4
                        )
                    } else {
                        DataAnalysis.trackSimpleEvent("kyc_liveVerify_click")
                        fragment.startLivenessVerify()
                    }
                }
            }
        }
    }
}
