/*
 * Produces state-update lambdas by mode. Modes 0 and 1 set showCurrencies on a
 * WhitelistCoinSearchVM state to a captured list or to the view model's full currency list. Mode 2
 * dismisses a captured sheet, and other modes set the nullable isWhitelistOnly on a
 * WithdrawalSettingsVM state.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View
import com.velrivex.design.widgets.PopUp2BottomSheet

class StateUpdateAction(
    private val target: Any?,
    private val mode: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val self = target as ArrayList<WhitelistCoinSearchVM.Currency>
                (p1 as WhitelistCoinSearchVM.UiState).copy(showCurrencies = self)
            }
            1 -> {
                val self = target as WhitelistCoinSearchVM
                val cast = p1 as WhitelistCoinSearchVM.UiState
                cast.copy(showCurrencies = self.currencies)
            }
            2 -> {
                val self = target as PopUp2BottomSheet
                p1 as View
                // The clicked view is ignored: the sheet is dismissed and Unit is returned.
                self.dismiss()
                Unit
            }
            else -> {
                val self = target as Boolean?
                (p1 as WithdrawalSettingsVM.UiState).copy(isWhitelistOnly = self)
            }
        }
    }
}
