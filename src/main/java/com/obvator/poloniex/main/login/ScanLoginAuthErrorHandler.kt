/*
 * Shows an error toast with the design error icon each time it is invoked, using the given message
 * or the network error string when it is null; the error code is ignored.
 */
package com.obvator.poloniex.main.login

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class ScanLoginAuthErrorHandler(private val fragment: ScanLoginAuthFragment, ) : (Int, String?) -> Unit {
        override fun invoke(errorCode: Int, message: String?) {
            PoloToast
                .show(
                    fragment.requireContext(),
                    message ?: fragment.getString(R.string.network_error),
                    iconId = R.drawable.design_ic_circled_error
                )
        }
    }
