/*
 * Keeps the constant and percent checkboxes of the trailing example exclusive. Kind 0 writes the
 * opposite state into cbConstant, and other kinds write it into cbPercent. updateExample runs only
 * for the box being checked, not for the uncheck it triggers.
 */
package com.obvator.poloniex.main.nts.trade.dialog

import android.widget.CompoundButton

class TrailingViewHolderCheckListener(val holder: TradeTypeInfoDialog.ViewPagerAdapter.TrailingViewHolder, val kind:Int) : CompoundButton.OnCheckedChangeListener{

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when(kind){
            0->{
                holder.binding.cbConstant.isChecked = isChecked.not()
                if (isChecked) {
                    holder.updateExample()
                }
            }
            else->{
                holder.binding.cbPercent.isChecked = isChecked.not()
                if (isChecked) {
                    holder.updateExample()
                }
            }
        }

    }
}
