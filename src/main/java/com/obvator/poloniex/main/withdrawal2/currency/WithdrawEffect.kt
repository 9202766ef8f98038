/*
 * Lists the one-off effects a withdrawal screen reacts to: an error message toast, or ending a
 * refresh.
 */
package com.obvator.poloniex.main.withdrawal2.currency

sealed class WithdrawEffect {
    /**
     *  轻提示
     */
    data class ToastErrorEffect(val message: String) : WithdrawEffect()

    /**
     * 停止刷新
     */
    object StopFresh : WithdrawEffect()
}
