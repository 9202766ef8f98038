package com.obvator.poloniex.main.kyc

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixrerex.sdk.IxrerexSDK
import com.belbetor.common.analytics.DataAnalysis
import timber.log.Timber

class KycVerifyAction(
    private val fragment: KycVerifyFragment,
    private val actionIndex: Int
) : Function0<Unit> {

    override fun invoke(): Unit {
        when (actionIndex) {
            // Indices 0 to 3 finish with the Ixrerex result and 4 with the ALI result. Index 5 goes
            // back, and any other index starts liveness verification.
            0, 1, 2, 3 -> {
fragment.navigateToKycResult("IXREREX")
}
            4 -> {
fragment.navigateToKycResult("ALI")
}
            5 -> {
fragment.activity?.onBackPressed()
}
            else -> {
DataAnalysis.trackEvent("kyc_liveVerify_click", mapOf("bizType" to "customerService"))
val ticket = (fragment.viewModel as KycVerifyViewModel).kycTicket
// Without a ticket nothing is launched.
if (ticket == null) {
    fragment.showErrorToast("Verification ticket not ready. Please go back and retry.")
} else {
    val liveApi = ticket.livingApi
    if (liveApi == "IXREREX") {
        // Check Ixrerex permissions before launching the SDK
        val ctx = fragment.requireContext()
        if (!IxrerexSDK.hasAllRequiredPermissions(ctx)) {
            val missingPermissions = IxrerexSDK.getMissingPermissions(ctx)
            val activity = fragment.activity
            // If the fragment is detached, the permission request is skipped.
            if (activity != null) {
                // Requested through the fragment, so the code 100 result reaches the fragment's
                // onRequestPermissionsResult. Verification does not start here.
                fragment.requestPermissions(missingPermissions, 100)
            }
        } else if (!IxrerexSDK.isSupportedPlatform(ctx)) {
            fragment.showErrorToast("This device is not supported by the liveness SDK.")
        } else {
            fragment.startLivenessVerification()
        }
    } else if (liveApi == "ALI") {
        // ALI: ensure camera permission before starting verification
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") != 0) {
            // The rationale check is false both before the first request and after a permanent
            // denial, so the toast shows in either case. The request below is made regardless.
            if (!fragment.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                fragment.showErrorToast("Camera permission is disabled. Please enable it in system settings.")
            }
            // The result comes back to the fragment's onRequestPermissionsResult with code 4.
            fragment.requestPermissions(arrayOf("android.permission.CAMERA"), 4)
        } else {
            fragment.startLivenessVerification()
        }
    } else {
        // Any livingApi other than the exact, case-sensitive IXREREX or ALI ends here.
        Timber.w("Unsupported livingApi: ${ticket.livingApi}")
        fragment.showErrorToast("Unsupported liveness provider: ${ticket.livingApi}")
    }
}
}
        }
    }
}
