/*
 * Handles the trade confirmation dialog's buttons. Kind 0 confirms the order, and every other kind
 * only dismisses the dialog.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.view.View

class TradeConfirmClickListener  constructor(val dialog: TradeConfirmDialog, val kind:Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind){
            0->{
                dialog.run {
                    // When the skip box is ticked, alerts are turned off before listener runs. The
                    // margin alert is turned off only for orders that allow borrowing, and one
                    // alert flag is turned off per order type 1 to 5. Other types write no type
                    // flag, and a null preferences writes nothing.
                    if (binding.skipConfirmCheckBox.isChecked) {
                        if (tradeConfirmItem.allowBorrow) {
                            preferences?.edit()?.putBoolean("alert_spot_margin_order", false)?.apply()
                        }
                        preferences?.edit()?.apply {
                            when (tradeConfirmItem.type) {
                                1 -> putBoolean("alert_limit_order", false)
                                2 -> putBoolean("alert_market_order", false)
                                3 -> putBoolean("alert_stop_limit_order", false)
                                4 -> putBoolean("alert_stop_market_order", false)
                                5 -> putBoolean("alert_post_only_order", false)
                            }
                        }?.apply()
                    }
                    listener(dialog)
                }
            }
            1->{
                dialog.dismiss()
            }
            else->{
                dialog.dismiss()
            }
        }

    }
}
