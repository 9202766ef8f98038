/*
 * Dispatches numbered actions from the close-position flow. Actions 1 and 3 set the fragment's
 * selectedIndex and confirm closing through the view model. Action 2 shows a confirmation dialog
 * whose sure button runs SelleZaOnlyCloseAction. Any other action value does nothing.
 */
package com.obvator.poloniex.main.futures.trade.selleza.position

import com.velrivex.poloniex.domain.model.GoToCloseZeroPositionBean
import com.obvator.poloniex.R
import com.obvator.poloniex.widget.dialog.PoloCommonDialog
import com.belbetor.common.analytics.DataAnalysis

class SelleZaActionHandler(private val fragment: FuturesSelleZaPositionFragment, private val closeZeroPositionBean: GoToCloseZeroPositionBean) : (Int) -> Unit {

    override fun invoke(action: Int) {
        when (action) {
            1 -> {//usdt_confirm_0_yuan
                DataAnalysis.trackEvent("pageview_contracts", mapOf("business_category" to "usdt_0_yuan_buy", "button_name" to "transfer_0_yuan"))
                // If no id is selected, this block is skipped and selectedIndex is left unchanged,
                // but both analytics events are still sent.
                fragment.selectedId?.let {
                    fragment.selectedIndex = 2
                    fragment.viewModel.confirmCloseZeroPosition(fragment.selectedIndex!!, it)
                }
                DataAnalysis.trackEvent("appclick_contracts", mapOf("business_category" to "usdt_0_yuan_buy", "button_name" to "usdt_confirm_0_yuan"))
            }

            2 -> {
                // Takes the first gift whose giftType is 1. If no such gift exists, maxProfit is
                // null, and that null is passed as the format argument of the tip text.
                val maxProfit = closeZeroPositionBean.gifAvailableList.firstOrNull { it.giftType == 1 }?.maxGiftProfit
                PoloCommonDialog(fragment.requireContext(),
                        fragment.requireContext().getString(R.string.confirm_onlu_close_position),
                        fragment.requireContext().getString(R.string.zero_position_only_close_tip, maxProfit),
                        dismiss = SelleZaDismissAction, sure = SelleZaOnlyCloseAction(fragment)).show()
            }

            3 -> {
                fragment.selectedIndex = 1
                // Unlike action 1, this dereferences selectedId with !!, so it throws
                // NullPointerException if no row was selected.
                fragment.viewModel.confirmCloseZeroPosition(fragment.selectedIndex!!, fragment.selectedId!!)
                DataAnalysis.trackEvent("pageview_contracts", mapOf("business_category" to "usdt_0_yuan_buy", "button_name" to "usdt_only_close_0_yuan"))
            }
        }
    }
}
