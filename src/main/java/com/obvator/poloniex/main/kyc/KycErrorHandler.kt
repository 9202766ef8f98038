package com.obvator.poloniex.main.kyc

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R
import com.belbetor.common.BaseFragment

/**
 * Error callback of the KYC verification screens: shows the server's message, or its code when
 * there is none, as an error toast. [action] names the failed request: 0 a submit, 1 the ticket
 * check.
 */
class KycErrorHandler(
    private val fragment: BaseFragment<*, *>,
    private val action: Int = 0
) : (String, String?) -> Unit {

    override fun invoke(code: String, message: String?) {
        runCatching {
            PoloToast.show(fragment.requireContext(), message ?: code, iconId = R.drawable.design_ic_toast_error)
        }
    }
}
