/*
 * Continues the email flows once the view model delivers a result. Type 0 expects a token String
 * and navigates to the change-email destination. Type 1 and any other type expect SecurityItems.
 * They launch SecurityVerifyActivity through the fragment's resultLauncher for UNBIND_EMAIL or
 * PRE_REBIND_EMAIL respectively.
 */
package com.belbetor.securitycenter.email

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity
import com.belbetor.securitycenter.R
import kotlin.Unit

class EmailVerifyCallback(private val fragment: EmailFragment, private val type: Int) :
    (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (type) {
            0 -> {
                p1 as String
                // The token goes to the change-email page under "ARG_TOKEN", as the security
                // centre passes it for PRE_REBIND_EMAIL.
                fragment.findNavController()
                    .navigate(R.id.action_navigate_change_email,
                        Bundle().apply {
                            putString("ARG_TOKEN", p1)
                        })
            }
            1 -> {
                // Type 1 comes from the remove-email sheet's confirm button.
                p1 as SecurityItems
                fragment.resultLauncher.launch(SecurityVerifyActivity.newIntent(fragment.requireContext(),
                    p1,
                    BizType.UNBIND_EMAIL))
            }
            else -> {
                // The change-email sheet's confirm button creates this callback with type 2.
                p1 as SecurityItems
                fragment.resultLauncher.launch(SecurityVerifyActivity.newIntent(fragment.requireContext(),
                    p1,
                    BizType.PRE_REBIND_EMAIL))
            }
        }
    }
}
