/*
 * Function1 whose caseIndex decides how target and p1 are read: case 0 casts target to
 * InputRemarkBottomSheet and ignores p1, every other case casts target to PasskeyListFragment and
 * p1 to SecurityItems, failing with ClassCastException on other types.
 */
package com.belbetor.passkey.list

import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity

/**
 * Case 0 closes the remark sheet; otherwise the received security items
 * start the verification for deleting a passkey.
 **/
class PasskeyActionHandler constructor(val target: Any, private val caseIndex: Int) :
    Function1<Any, kotlin.Unit> {
    override fun invoke(p1: Any): kotlin.Unit {
        when (caseIndex) {
            0 -> (this.target as InputRemarkBottomSheet).dismiss()

            else -> {
                val fragment = this.target as PasskeyListFragment
                val securityItems = p1 as SecurityItems
                // Uses the DELETE_PASSKEY biz type, the only one DeletePasskeyAuthCallback acts
                // on.
                fragment.securityVerifyLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        fragment.requireContext(),
                        securityItems,
                        BizType.DELETE_PASSKEY
                    )
                )
            }
        }
    }
}
