/*
 * Adapts a one-argument callback. Code 0 treats target as a PopUpBottomSheet and dismisses it,
 * ignoring the item. Any other code treats target as a function and forwards the item, which must
 * be a SecurityItems or null.
 */
package com.belbetor.securitycenter.security

import com.velrivex.design.widgets.PopUpBottomSheet
import com.velrivex.poloniex.domain.model.SecurityItems

class SecuritySheetAction(
    private val target: Any,
    private val actionType: Int
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: Any?) {
        when (actionType) {
            // Closes the sheet
            0 -> {
                (target as PopUpBottomSheet).dismiss()
            }

            // Forwards the security items to the wrapped callback
            else -> {
                (target as Function1<Any?, Any?>).invoke(item as SecurityItems?)
            }
        }
    }
}
