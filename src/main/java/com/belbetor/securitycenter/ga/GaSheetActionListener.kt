/*
 * Callback used by the GA sheets, with action choosing the role. For 0, target must be a
 * PopUp2BottomSheet. For any other value, target must be a GAFragment and p1 must be
 * SecurityItems.
 */
package com.belbetor.securitycenter.ga

import com.velrivex.design.widgets.PopUp2BottomSheet
import com.velrivex.poloniex.domain.model.BizType
import com.velrivex.poloniex.domain.model.SecurityItems
import com.belbetor.securityverify.SecurityVerifyActivity

class GaSheetActionListener(
    val target: Any,
    val action: Int
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when(action) {
            // 0: dismiss the sheet; otherwise start security verification for closing GA login
            0-> { (target as PopUp2BottomSheet).dismiss() }
            else-> {
                // If p1 is not SecurityItems, this cast throws ClassCastException before anything
                // is launched.
                val items = p1 as SecurityItems
                (target as GAFragment).securityLauncher.launch(
                    SecurityVerifyActivity.newIntent(
                        target.requireContext(),
                        items,
                        BizType.GA_LOGIN_CLOSE
                    )
                )
            }
        }
    }
}
