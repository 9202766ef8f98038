/*
 * A two-argument function object whose behaviour depends on the type code given at construction.
 * Types 0 through 3 treat the target as an EmailViewModel and the arguments as an Int code and a
 * String message. They log the message and show it as a toast error. Any other type treats the
 * target as an EmailFragment and the arguments as a String and a BizType, and sends them to the
 * matching view-model email action. Each cast throws ClassCastException if the arguments do not
 * fit the chosen type.
 */
package com.belbetor.securitycenter.email

import com.velrivex.poloniex.domain.model.BizType
import kotlin.Unit
import timber.log.Timber

class EmailAuthCallback(private val fragment: Any, private val type: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (type) {
            0 -> {
                fragment as EmailViewModel
                p1 as Int
                p2 as String
                Timber.d(p2)
                fragment.sendToastError(p2)
            }
            1 -> {
                fragment as EmailViewModel
                p1 as Int
                p2 as String
                Timber.d(p2)
                fragment.sendToastError(p2)
            }
            2 -> {
                fragment as EmailViewModel
                p1 as Int
                p2 as String
                Timber.d(p2)
                fragment.sendToastError(p2)

            }
            3 -> {
                fragment as EmailViewModel
                p1 as Int
                p2 as String
                Timber.d(p2)
                fragment.sendToastError(p2)
            }
            else -> {
                fragment as EmailFragment
                p1 as String
                p2 as BizType
                // Only unbind and pre-rebind are acted on; other BizType values are ignored.
                when (p2) {
                    BizType.UNBIND_EMAIL -> {
                        (fragment.viewModel as EmailViewModel).unbindEmail(p1)
                    }
                    // On success, EmailVerifyCallback type 0 receives the token and navigates to
                    // the change-email page.
                    BizType.PRE_REBIND_EMAIL -> {
                        (fragment.viewModel as EmailViewModel).preRebindEmail(p1,
                            EmailVerifyCallback(fragment, 0))
                    }
                    else -> {}
                }
            }
        }
    }
}
