/*
 * Runs one of two fragment actions chosen by caseIndex: the add-passkey click, which checks the
 * list limit and device support before opening the enable screen, or building a new ListAdapter.
 * The click returns Unit and the other case returns the adapter.
 */
package com.belbetor.passkey.list

import com.velrivex.design.view.PoloToast
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.common.utils.PasskeyUtils
import com.belbetor.passkey.R

/**
 * Case 0 handles the add click; otherwise a new list adapter is created.
 **/
class AddPasskeyHandler constructor(val fragment: PasskeyListFragment, private val caseIndex: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        when (caseIndex) {
            0 -> fragment.run {
                // Tracked before any check, so clicks rejected by the limit or by missing support
                // are counted too.
                DataAnalysis.trackSimpleEvent("uc_passkey_managePage_add_click")
                // No more than 10 passkeys can be added
                if (adapter.items.size >= 10) {
                    PoloToast.showResource(
                        requireContext(),
                        R.string.add_passkey_max,
                        iconId = R.drawable.design_ic_toast_error
                    )
                    // Skips the support check. For example, with 10 items listed the toast shows
                    // and control falls through to return Unit.
                    return@run
                }
                if (PasskeyUtils.isPasskeySupported(requireContext())) {
                    openEnableFragment()
                } else {
                    PoloToast.showResource(
                        requireContext(),
                        R.string.device_no_support_passkey,
                        iconId = R.drawable.design_ic_toast_error
                    )
                }
            }

            else -> return fragment.ListAdapter()
        }
        return kotlin.Unit
    }
}
