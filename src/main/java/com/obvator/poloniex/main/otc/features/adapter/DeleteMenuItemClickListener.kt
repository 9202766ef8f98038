/*
 * Forwards a bubble-menu selection to the adapter's delete callback; only the entry at index 0
 * acts, and it passes the payment detail the menu was opened for.
 */
package com.obvator.poloniex.main.otc.features.adapter

import com.velrivex.design.view.BubbleMenuView
import com.velrivex.poloniex.domain.model.OtcPaymentDetail

class DeleteMenuItemClickListener(val adapter:MyPaymentMethodAdapter,val detail:OtcPaymentDetail):BubbleMenuView.OnItemClickedListener{
    override fun onItemClicked(position: Int) {
        when (position) {
            0 -> {
                adapter.deleteAction.invoke(detail)
            }
        }
    }

}
