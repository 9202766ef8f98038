/*
 * Rewrites the phone code message, with the number highlighted, each time the view model's state
 * carries a new non-null phone. observe suspends while collecting; its casts throw
 * ClassCastException if viewModel or binding has another type.
 */
package com.belbetor.securityverify.verify

import com.belbetor.commonui.utils.highlightMfaInfo
import com.belbetor.securityverify.databinding.FragmentSecurityVerifyBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class PhoneCodeObserver(private val fragment: SecurityVerifyFragment) {
    suspend fun observe() {
        val viewModel = fragment.viewModel as SecurityVerifyFragmentViewModel
        val state = viewModel.state
        // Null phones are dropped and repeats skipped, so an unchanged number never rebuilds the
        // text.
        state.mapNotNull { it.phone }
            .distinctUntilChanged()
            .collect { phone ->
                (fragment.binding as FragmentSecurityVerifyBinding).run {
                    phoneCodeMessage.text = highlightMfaInfo(fragment.requireContext(), phone,
                        fragment.getString(com.belbetor.commonui.R.string.phone_code_verify_message, phone)
                    )
                }
            }
    }
}
