/*
 * Wraps a two-argument callback whose meaning depends on kind. Kinds 0 and 1 cast target to
 * SecurityViewModel and p2 to a message String, log it, and send it as a toast error. Every other
 * kind casts target to SecurityFragment, p1 to an auth token and p2 to a BizType, and navigates to
 * the phone or email binding screen. A target or argument that does not match its kind makes the
 * cast throw.
 */
package com.belbetor.securitycenter.security

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.model.BizType
import com.belbetor.securitycenter.R
import kotlinx.coroutines.launch
import timber.log.Timber

class SecurityFragmentCallback(private val target: Any, private val kind: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                (target as SecurityViewModel).run {
                    Timber.d(p2 as String)
                    // The error is sent from a coroutine in viewModelScope, so it is tied to the
                    // view model's lifetime.
                    viewModelScope.launch { sendToastError(p2) }
                }
            }
            1 -> {
                (target as SecurityViewModel).run {
                    Timber.d(p2 as String)
                    viewModelScope.launch { sendToastError(p2) }
                }
            }
            else -> {
                // Throws if p1 is null or is not a String.
                val authToken = p1 as String
                (target as SecurityFragment).run {
                    when (p2 as BizType) {
                        BizType.BIND_PHONE -> {
                            // Both binding branches fill the same two keys and differ only in the
                            // BizType value and the destination.
                            val bundle = Bundle()
                            bundle.putSerializable("binding_type", BizType.BIND_PHONE)
                            bundle.putString("binding_auth_token", authToken)
                            findNavController().navigate(
                                R.id.action_navigate_binding_phone,
                                bundle
                            )
                        }
                        BizType.BIND_EMAIL -> {
                            val bundle = Bundle()
                            bundle.putSerializable("binding_type", BizType.BIND_EMAIL)
                            bundle.putString("binding_auth_token", authToken)
                            findNavController().navigate(
                                R.id.action_navigate_binding_email,
                                bundle
                            )
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }
}
