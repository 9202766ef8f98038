/*
 * Copies a WithdrawalSettingsVM.UiState with a new ButtonState whose first value is always false
 * and whose other two come from the constructor flags.
 */
package com.obvator.poloniex.main.withdrawal.settings

class ButtonStateUpdater(
    private val primaryFlag: Boolean,
    private val secondaryFlag: Boolean
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return (p1 as WithdrawalSettingsVM.UiState).copy(
            buttonState = WithdrawalSettingsVM.ButtonState(
                false,
                primaryFlag,
                secondaryFlag
            )
        )
    }
}
