/*
 * Keeps the email code message, and the didn't-received sheet's content when present, in step with
 * the email in the view model's state. observe suspends while collecting; its casts throw
 * ClassCastException if viewModel or binding has another type.
 */
package com.belbetor.securityverify.verify

import android.view.View
import com.belbetor.commonui.utils.highlightMfaInfo
import com.belbetor.securityverify.databinding.FragmentSecurityVerifyBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull

class EmailCodeObserver(private val fragment: SecurityVerifyFragment) {
    suspend fun observe() {
        val viewModel = fragment.viewModel as SecurityVerifyFragmentViewModel
        val state = viewModel.state
        // Nulls are dropped and repeats skipped, so emitting one address twice updates the views
        // once.
        state.mapNotNull { it.email }
            .distinctUntilChanged()
            .collect { email ->
                (fragment.binding as FragmentSecurityVerifyBinding).run {
                    emailCodeMessage.text = highlightMfaInfo(fragment.requireContext(), email,
                        fragment.getString(com.belbetor.commonui.R.string.email_code_verify_message, email)
                    )
                }
                // Without a sheet or binding this is skipped until the next distinct email.
                fragment.didntReceivedSheet?.binding?.run {
                    val text = fragment.getString(com.belbetor.commonui.R.string.didnt_received_code_list, email)
                    content.text = text
                    content.visibility = if (!text.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
    }
}
