/*
 * Runs the later steps of the phone flow. Action 0 takes the token returned by pre-rebinding and
 * navigates to the binding screen with REBIND_PHONE. Action 1 and any other value take
 * SecurityItems and launch the verification activity through the fragment's verifyLauncher, for
 * unbinding or for pre-rebinding respectively.
 */
package com.belbetor.securitycenter.phone

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securitycenter.R

/**
 * Handles the results of the phone flow steps; [action] selects the step.
 */
class PhoneResultHandler(val fragment: PhoneFragment, val action: Int)
    : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        when (action) {
            0 -> {
                val securityVerifyCode = res as String
                // The bundle goes to the destination untyped. The keys and value types must
                // therefore match what the binding screen reads.
                Bundle().apply {
                    putSerializable("binding_type", BizType.REBIND_PHONE)
                    putString("binding_auth_token", securityVerifyCode)
                }.also { arg ->
                    fragment.findNavController()
                        .navigate(R.id.action_navigate_binding_phone, arg)
                }
            }
            1 -> {
                val data = res as SecurityItems
                // requireContext() throws if the fragment has detached before the security items
                // arrive.
                fragment.verifyLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        fragment.requireContext(),
                        data,
                        BizType.UNBIND_PHONE
                    )
                )
            }
            else -> {
                val data = res as SecurityItems
                fragment.verifyLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        fragment.requireContext(),
                        data,
                        BizType.PRE_REBIND_PHONE
                    )
                )
            }
        }
    }
}
