/*
 * Acts as a two-argument callback whose arguments depend on action. For 0, 1 and 2, p2 is logged
 * and shown as a toast error on the PhoneViewModel target. For any other action, p1 is the
 * verified token and p2 is the BizType, and the flow continues on the target fragment's view
 * model.
 */
package com.belbetor.securitycenter.phone

import com.velrivex.poloniex.domain.model.BizType
import timber.log.Timber

/**
 * Handles error callbacks of the view model (actions 0-2) and the verified
 * auth token of the phone flow (other actions).
 */
class PhoneAuthHandler(val target: Any?, val action: Int) : (Any?, Any?) -> Unit {
    /**
     * p1, p2 and target are cast without checks. The caller must pass the types each branch
     * expects, or a ClassCastException is thrown.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (action) {
            0 -> {
                val viewModel = target as PhoneViewModel
                val message = p2 as String
                Timber.d(message)
                viewModel.sendToastError(message)
            }
            1 -> {
                val viewModel = target as PhoneViewModel
                val message = p2 as String
                Timber.d(message)
                viewModel.sendToastError(message)
            }
            2 -> {
                val viewModel = target as PhoneViewModel
                val message = p2 as String
                Timber.d(message)
                viewModel.sendToastError(message)
            }
            else -> {
                val authToken = p1 as String
                val type = p2 as BizType
                val fragment = target as PhoneFragment
                // UNBIND_PHONE completes unbinding directly with the token. PRE_REBIND_PHONE needs
                // one more step, so its result goes to PhoneResultHandler action 0, which opens
                // the binding screen. Any other type is ignored.
                when (type) {
                    BizType.UNBIND_PHONE -> {
                        (fragment.viewModel as PhoneViewModel).unbindPhone(
                            authToken
                        )
                    }
                    BizType.PRE_REBIND_PHONE -> {
                        (fragment.viewModel as PhoneViewModel).preRebindPhone(
                            authToken,
                            PhoneResultHandler(fragment, 0)
                        )
                    }
                    else -> {}
                }
            }
        }
    }
}
