/*
 * Enables the confirm button of FutureSetTpSlActivity only when both the take-profit and stop-loss
 * widgets report valid input. The Boolean passed to invoke is not read, and both action branches
 * do the same thing.
 */
package com.obvator.poloniex.main.futures.trade.tpsl

class ConfirmButtonUpdater(private val activity: FutureSetTpSlActivity, private val action: Int) :
    Function1<Boolean, Unit> {
    override fun invoke(aBoolean: Boolean) {
        when (action) {
            0 -> {
                // both widgets are always validated
                activity
                    .binding!!.btConfirm.isEnabled =
                    activity.binding!!.tpWidget.isInputValid() and activity.binding!!.slWidget.isInputValid()
            }
            else -> {
                activity
                    .binding!!.btConfirm.isEnabled =
                    activity.binding!!.tpWidget.isInputValid() and activity.binding!!.slWidget.isInputValid()
            }
        }
    }
}
