package com.obvator.poloniex.main.mfa

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * Verification steps that a screen asks for before it acts.
 */
object AuthManager {
    const val KEY_NEED_VERIFY_MFA_DEVICE = "need_verify_mfa_device"

    /**
     * The account's MFA device must be verified first; the request goes to the fragment's parent
     * under KEY_NEED_VERIFY_MFA_DEVICE, and the token comes back to onActivityResult under
     * requestCode.
     */
    fun needVerifyMfaDevice(fragment: Fragment, requestCode: Int) {
        fragment.setFragmentResult(KEY_NEED_VERIFY_MFA_DEVICE, bundleOf("request_code" to requestCode))
    }
}
