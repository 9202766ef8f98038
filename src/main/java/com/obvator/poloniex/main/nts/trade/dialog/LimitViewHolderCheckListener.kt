/*
 * Keeps the buy and sell checkboxes of the limit-order example exclusive. Kind 0 writes the
 * opposite state into cbSell, and other kinds write it into cbBuy. updateExample runs only for a
 * check, not for the uncheck it triggers.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.widget.CompoundButton

class LimitViewHolderCheckListener(val holder: TradeTypeInfoDialog.ViewPagerAdapter.LimitViewHolder, val kind:Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(kind){
            0->{
                holder.binding.cbSell.isChecked = !isChecked
                if (isChecked) {
                    holder.updateExample()
                }
            }
            else->{
                holder.binding.cbBuy.isChecked = isChecked.not()
                if (isChecked) {
                    holder.updateExample()
                }
            }
        }

    }
}
