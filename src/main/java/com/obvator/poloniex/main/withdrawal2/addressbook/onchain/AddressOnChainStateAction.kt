/*
 * Routes a one-argument callback by case id. Case 0 stores the value in securityItems, even when
 * it is null. Cases 1 and 2 set the primary or secondary security items only when the value is
 * non-null, so a null keeps the earlier value. Any other case treats the target as a bottom sheet
 * and dismisses it.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.onchain

import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.SecurityItems

class AddressOnChainStateAction(private val target: Any, private val caseId: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> (target as AddressOnChainViewModel).securityItems = p1 as SecurityItems?
            1 -> {
                val securityItems = p1 as SecurityItems?
                if (securityItems != null) {
                    (target as AddressOnChainViewModel).primarySecurityItems = securityItems
                }
            }
            2 -> {
                val securityItems = p1 as SecurityItems?
                if (securityItems != null) {
                    (target as AddressOnChainViewModel).secondarySecurityItems = securityItems
                }
            }
            else -> (target as PopUp2BottomSheet).dismiss()
        }
    }
}
